/*
 * Plain public fields with no logic, named like the keys of the card data. company_info nests the
 * member's company name, job title, address and logo as its own object.
 */
package com.app.zsha.setting.bean;

/**
 * A member's business card. flag is 1 when the member has saved a card (id is then its id), 0
 * when not; is_build_member is 1 for a member of a company in this building.
 */
public class BusinessCardBean {
    public int id;
    public int flag;
    public String name;
    public String nickname;
    public String avatar;
    public String email;
    public String description;
    public String rc_description;
    public String qrcode;
    public String qr_building_access;
    public int is_build_member;
    public CompanyInfo company_info;

    public static class CompanyInfo {
        public String name;
        public String job_name;
        public String address;
        public String logo;
    }
}
