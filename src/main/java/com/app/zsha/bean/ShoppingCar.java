/*
 * Carries one shop's cart between Android components: the shop's identity and category ids, its
 * minimum order price, the chosen goods and a running total. writeToParcel and the Parcel
 * constructor must handle fields in the same order, because a Parcel holds values by position
 * only. goods goes last, behind a marker byte, so a null list comes back as null rather than as an
 * empty one.
 */
package com.app.zsha.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.zsha.shop.bean.Goods;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShoppingCar implements Parcelable {
    public String shopid;
    public String name;
    public BigDecimal minprice;//最低起送价
    public int nature;//商家性质
    public String class_id;//商家分类id
    public String s_class_id;
    public ArrayList<Goods> goods=new ArrayList<>();
    public double total_price;


    public ShoppingCar() {
    }

    protected ShoppingCar(Parcel in) {
        shopid = in.readString();
        name = in.readString();
        // Parcel has no BigDecimal writer, so the price travels through Java serialization and is
        // cast back here.
        minprice = (BigDecimal) in.readSerializable();
        nature = in.readInt();
        class_id = in.readString();
        s_class_id = in.readString();
        total_price=in.readDouble();
        if (in.readByte() == 0x01) {
            goods = new ArrayList<Goods>();
            in.readList(goods, Goods.class.getClassLoader());
        } else {
            goods = null;
        }
    }

    public static final Creator<ShoppingCar> CREATOR = new Creator<ShoppingCar>() {
        @Override
        public ShoppingCar createFromParcel(Parcel in) {
            return new ShoppingCar(in);
        }

        @Override
        public ShoppingCar[] newArray(int size) {
            return new ShoppingCar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopid);
        dest.writeString(name);
        dest.writeSerializable(minprice);
        dest.writeInt(nature);
        dest.writeString(class_id);
        dest.writeString(s_class_id);
        dest.writeDouble(total_price);
        // Marker 0x01 means a list follows and 0x00 means null; the constructor tests for exactly
        // 0x01.
        if (goods == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(goods);
        }
    }
}
