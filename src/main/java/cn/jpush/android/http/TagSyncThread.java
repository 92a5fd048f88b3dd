/*
 * Keeps a file of tag names in the app's private storage in step with the tags loaded through
 * TagStore, and queues add and delete operations for the differences. run holds runLock, so only
 * one instance works at a time, and reads the file. If there is no file, it writes the current
 * tags to it. If there is one and JPushConfig allows a sync, it marks the sync as done, splits the
 * file into a set and passes the set to syncTags. syncTags builds JSON operations, hands them to
 * JsonFileCache.uploadArray and rewrites the file through persistList and writeToFile, which holds
 * fileLock while it writes.
 */
package cn.jpush.android.http;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;

public final class TagSyncThread extends Thread
{
    private static final String[] strings;
    private static Object fileLock;
    private static Object runLock;
    /**
     * A tag whose name equals this alias never gets an add or a delete operation, and a non-empty
     * alias forces the file to be rewritten.
     */
    private String alias;
    private Context context;

    static
    {
        String[] encoded_strings = {
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded_strings = new String[17];
        for (int i = 0; i < encoded_strings.length; i++)
        {
            decoded_strings[i] = xorDecode(encoded_strings[i]);
        }
        strings = decoded_strings;
        runLock = new Object();
        fileLock = new Object();
    }

    // strings are stored XOR-masked with a five-value repeating key
    private static String xorDecode(String masked)
    {
        char[] chars = masked.toCharArray();
        int index = 0;
        do
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }

    public TagSyncThread(Context context_arg, String str)
    {
        this.context = context_arg;
        this.alias = str;
    }

    /**
     * Returns the whole file decoded with the charset strings[4], or null when the context is
     * null, the file is missing or empty, or reading fails; the stream is closed in every case.
     */
    private static String readFromFile(Context context_arg)
    {
        FileInputStream in_stream = null;
        byte[] raw_data = null;
        String ret_str;

        if (context_arg == null)
        {
            cn.jpush.android.http.Logger.warn();
            ret_str = null;
        }
        else
        {
            try
            {
                in_stream = context_arg.openFileInput(strings[1]);

                // The buffer is sized by available() and filled by a single read call.
                raw_data = new byte[in_stream.available()];
                in_stream.read(raw_data);

                ret_str = new String(raw_data, strings[4]);

                if (cn.jpush.android.http.StringUtils.isEmpty(ret_str))
                {
                    cn.jpush.android.http.Logger.debug();
                    ret_str = null;
                }
            }
            catch (java.io.FileNotFoundException ex)
            {
                new StringBuilder(strings[3]).append(ex.getMessage());
                cn.jpush.android.http.Logger.debug();
                ret_str = null;
            }
            catch (UnsupportedEncodingException ex)
            {
                new StringBuilder(strings[0]).append(ex.getMessage());
                cn.jpush.android.http.Logger.debug();
                ret_str = null;
            }
            catch (java.io.IOException ex)
            {
                new StringBuilder(strings[2]).append(ex.getMessage());
                cn.jpush.android.http.Logger.debug();
                ret_str = null;
            }
            finally
            {
                JsonFileCache.closeQuietly(in_stream);
            }
        }

        return ret_str;
    }

    /**
     * Reverses persistList by splitting on the same separator, strings[6], which split treats as a
     * regex and which drops trailing empty pieces; the set removes duplicate names.
     */
    private static java.util.HashSet<String> parseToSet(String raw_str)
    {
        if (raw_str == null)
        {
            cn.jpush.android.http.Logger.verbose();
        }

        raw_str = raw_str.replace("", "");
        String[] raw_strsplited = raw_str.split(strings[6]);

        java.util.HashSet<String> filtered_set = new HashSet();
        for (String item : raw_strsplited)
        {
            filtered_set.add(item);
        }

        return filtered_set;
    }

    /**
     * Joins the tag names with strings[6] and no trailing separator, so a, b and c become a, sep,
     * b, sep, c; a null or empty list writes nothing.
     */
    private void persistList(java.util.ArrayList<TagEntry> list)
    {
        if ((list == null) || (list.isEmpty()))
        {
            cn.jpush.android.http.Logger.verbose();
        }
        else
        {
            StringBuilder sb = new StringBuilder();
            int index = 0;
            while (index < list.size())
            {
                sb.append(list.get(index).name);

                if (index != list.size() - 1)
                {
                    sb.append(strings[6]);
                }

                index = index + 1;
            }

            new StringBuilder(strings[5]).append(sb.toString());
            cn.jpush.android.http.Logger.debug();

            if (writeToFile(this.context, sb.toString()))
            {
                cn.jpush.android.http.Logger.debug();
            }
        }
    }

    /**
     * new_tags holds the names read from the file and all_tags holds the stored tags; after the
     * loop, new_tags keeps only names missing from the store and tagsToDel keeps only store
     * entries missing from the file.
     */
    private void syncTags(java.util.HashSet<String> new_tags)
    {
        if (this.context == null)
        {
            cn.jpush.android.http.Logger.warn();
        }
        else if ((new_tags == null) || (new_tags.isEmpty()))
        {
            cn.jpush.android.http.Logger.warn();
        }
        else
        {
            new StringBuilder(strings[11]).append(new_tags.size());
            cn.jpush.android.http.Logger.debug();

            org.json.JSONArray json_arr = new JSONArray();

            java.util.ArrayList<TagEntry> all_tags = TagStore.loadTags(this.context, true);
            java.util.ArrayList<TagEntry> tagsToDel = new ArrayList<TagEntry>();
            // tagsToDel starts as a copy of all stored tags, and each stored tag whose name is
            // also in the file is taken out of both collections.
            tagsToDel.addAll(all_tags);
            for (TagEntry item : all_tags)
            {
                if (new_tags.remove(item.name))
                {
                    tagsToDel.remove(item);
                }

                // The alias is taken out of the delete list even when it is not in the file.
                if ( (!cn.jpush.android.http.StringUtils.isEmpty(this.alias)) && (item.name.equals(this.alias)))
                {
                    tagsToDel.remove(item);
                }
            }

            if (!cn.jpush.android.http.StringUtils.isEmpty(this.alias))
            {
                // Names from the file that equal the alias are dropped, so no add operation is
                // made for them.
                new_tags.remove(this.alias);
            }

            new StringBuilder(strings[10]).append(new_tags.toString()).
                append(strings[9]).append(tagsToDel.toString());
            cn.jpush.android.http.Logger.debug();

            for (String it_string : new_tags)
            {
                // An add operation is queued for each name that is only in the file; a null JSON
                // object is skipped.
                org.json.JSONObject json_obj = cn.jpush.android.service.TagAliasJson.buildAddJson(it_string);
                if (json_obj != null)
                {
                    json_arr.put(json_obj);
                }
            }

            for (TagEntry item : tagsToDel)
            {
                org.json.JSONObject json_obj = cn.jpush.android.service.TagAliasJson.buildDeleteJson(item.name);
                if (json_obj != null)
                {
                    json_arr.put(json_obj);
                }
            }

            // Nothing is uploaded when there are no operations.
            if (json_arr.length() > 0)
            {
                JsonFileCache.uploadArray(this.context, json_arr);
            }

            // The file is rewritten with the stored tag names when any operation was queued or an
            // alias is set, so the next run compares against this list.
            if ((json_arr.length() > 0) || (!cn.jpush.android.http.StringUtils.isEmpty(this.alias)))
            {
                persistList(all_tags);
            }

            return;
        }
    }

    private static boolean writeToFile(Context context_arg, String raw_str)
    {
        FileOutputStream out_stream = null;

        boolean ret_flag;

        if (context_arg == null)
        {
            cn.jpush.android.http.Logger.warn();
            ret_flag = false;
        }
        else
        {
            // Writes are done under fileLock, so only one write to the file happens at a time.
            synchronized (fileLock)
            {
                if (raw_str != null)
                {
                    try
                    {
                        new StringBuilder(strings[13]).append(raw_str);
                        cn.jpush.android.http.Logger.verbose();
                    }
                    catch (Exception ex)
                    {
                        cn.jpush.android.http.Logger.error();
                    }
                }

                try
                {
                    // Mode 0 opens the file privately and replaces its contents; the stream is
                    // closed in finally on the success path as well.
                    out_stream = context_arg.openFileOutput(strings[1], 0);
                    // A null raw_str raises a NullPointerException here, which the matching catch
                    // below turns into a false result.
                    out_stream.write(raw_str.getBytes(strings[4]));
                    return true;
                }
                catch (java.io.FileNotFoundException ex)
                {
                    new StringBuilder(strings[12]).append(ex.getMessage());
                    cn.jpush.android.http.Logger.debug();
                }
                catch (UnsupportedEncodingException ex)
                {
                    new StringBuilder(strings[14]).append(ex.getMessage());
                    cn.jpush.android.http.Logger.debug();
                }
                catch (java.io.IOException ex)
                {
                    new StringBuilder(strings[16]).append(ex.getMessage());
                    cn.jpush.android.http.Logger.debug();
                }
                catch (NullPointerException ex)
                {
                    new StringBuilder(strings[15]).append(ex.getMessage());
                    cn.jpush.android.http.Logger.debug();
                }
                finally
                {
                    JsonFileCache.closeQuietly(out_stream);
                }

                // Any of the caught exceptions ends here, so the method returns false.
                ret_flag = false;
            }
        }

        return ret_flag;
    }

    public final void run()
    {
        try
        {
            // runLock is static, so threads run one after another even across instances.
            synchronized (runLock) // 利用runLock 表示只有单个TagSyncThread执行
            {
                if (this.context == null)
                {
                    cn.jpush.android.http.Logger.warn();
                }
                else
                {
                    java.lang.String raw_str = TagSyncThread.readFromFile(this.context);
                    new StringBuilder(strings[7]).append(raw_str);
                    cn.jpush.android.http.Logger.debug();

                    // With no readable file, the current stored tags are written out, so the next
                    // run has a list to compare against.
                    if (raw_str == null)
                    {
                        java.util.ArrayList<TagEntry> all_tags = TagStore.loadTags(this.context, true);
                        persistList(all_tags);
                    }
                    else
                    {
                        if (cn.jpush.android.JPushConfig.shouldSyncTags())
                        {
                            // The sync is marked as done before parsing and syncing, so it stays
                            // marked even if they throw.
                            cn.jpush.android.JPushConfig.markTagsSynced();
                            java.util.HashSet<String> filtered_set = parseToSet(raw_str);
                            syncTags(filtered_set);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Every exception from the body is caught here and printed, so it never ends the
            // thread.
            ex.printStackTrace();
            new StringBuilder(strings[8]).append(ex.getMessage());
            cn.jpush.android.http.Logger.debug();
        }

    }
}
