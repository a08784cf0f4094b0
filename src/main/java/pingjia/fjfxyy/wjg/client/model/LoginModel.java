/*
 * Validates an account and hashed password against the web service on a background thread. It then
 * loads the user's profile and stores a JSON login record in the private userinfo preferences,
 * keyed by the user id. Results reach listeners through BaseModel.OnMessageResponse under the
 * method name UserLogin, unless cancelValidate has set the cancel flag first. saveUser reads
 * config.imageMap, so config.loadHeadRes must run before login. fromJson and the full constructor
 * rebuild a model from a saved record.
 */
package pingjia.fjfxyy.wjg.client.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import pingjia.fjfxyy.wjg.client.Controller.config;

import xx.fjnuit.Global.WebServiceHelper;

public class LoginModel extends BaseModel {

    private SharedPreferences spf;// 用于保存登陆信息到文件
    private SharedPreferences.Editor editor;

    /**
     * Used by clone; it does not touch the preferences or the global config fields.
     */
    public LoginModel(Context context, String md5pwd, String headid, String account, String nickname, String uid, String stuId, String type, long lasttime) {
        super(context);
        spf = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        this.md5pwd = md5pwd;
        this.headid = headid;
        this.account = account;
        this.nickname = nickname;
        this.uid = uid;
        this.stuId = stuId;
        this.type = type;
        this.lasttime = lasttime;

    }

    public LoginModel(Context context) {
        super(context);
        spf = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    private String md5pwd = null;
    private String headid = null;
    private String account = null;
    private String nickname = null;
    private long lasttime = 0;
    private String uid = null;
    private String stuId = null;
    private String type = null;

    /**
     * Checked before each listener call; it does not stop network requests already under way.
     */
    private boolean cancel = false;

    public void login() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This blocking call is why the work runs on its own thread. account and md5pwd
                // must already be set by a constructor, fromJson or the setters.
                int retValue = new WebServiceHelper().loginValidate(
                        account, md5pwd);
                if (retValue ==  config.LOGIN_SUCCESS) {

                    config.user_account = account;

                    // config.user_type is read at this moment to choose the lookup. A result of 1
                    // leads to saveUser, which reads config.user_id, user_name, user_uid and
                    // user_type.
                    int retValue1 = myWebserice.fetchUserData("1".equals(config.user_type) ?  "GetStudentByUId":"GetTeacherByUId");
                    if (retValue1 == 1) {
                        if(!cancel){
                            saveUser();
                            // Listeners get status 1 only after the record has been written.
                            OnMessageResponse("UserLogin", null, retValue1);
                        }
                    } else if(!cancel){
                        // The profile lookup failed, so listeners get the lookup's own code, not
                        // the login status.
                        OnMessageResponse("UserLogin", null, retValue1);
                    }
                } else {
                    if(!cancel){
                        OnMessageResponse("UserLogin", null, retValue);
                    }
                }

            }
        }).start();
    }

    public void deleteUser() {
        if (editor == null)
            editor = spf.edit();
        // Removes the entry under this model's uid field, whereas saveUser writes under
        // config.user_id. The two match only when uid was loaded from that same user's record.
        editor.remove(uid);
        editor.commit();
    }

    public void cancelValidate(){
        // Also removes this model from its own listener list. Other listeners stay registered but
        // get no further calls from login.
        cancel = true;
        removeResponseListener(this);
    }

    private void saveUser() {
        String spfValue = spf
                .getString(config.user_id, null);
        // No saved record exists for this user, so a random avatar key is picked. With 22 entries,
        // nextInt returns 0 to 21, giving head1 to head22.
        if(spfValue == null)
            headid = "head" + (new Random().nextInt(config.imageMap.size()) + 1);
        else {
            try {
                // On a parse failure headid keeps whatever it held before, and the lookup below
                // uses that value.
                headid = new JSONObject(spfValue).getString("headid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        config.HeadModel headModel = config.imageMap.get(headid);
        // Resolves the key to resource ids and stores them in the global config for the rest of
        // the app.
        config.user_image_id = headModel.userimage;
        config.user_head_id = headModel.userhead;
        JSONObject jsonUser = new JSONObject();
        try {

            jsonUser.put("headid", headid);
            jsonUser.put("md5pwd", md5pwd);
            jsonUser.put("account", account);
            jsonUser.put("nickname", config.user_name);
            jsonUser.put("uid", config.user_id);
            jsonUser.put("stuId", config.user_uid);
            jsonUser.put("type", config.user_type);
            // The saved time is the current time, not the lasttime field.
            jsonUser.put("lasttime", System.currentTimeMillis());
            if (editor == null)
                editor = spf.edit();
            // commit writes synchronously, which here happens on the login worker thread.
            editor.putString(config.user_id, jsonUser.toString());
            editor.commit();
            // Crash reports get the literal unknow for any id that is still null.
            String mUId = "unknow";
            String mStuId = "unknow";
            if(config.user_id!=null){
                mUId = config.user_id;
            }
            if(config.user_uid!=null){
                mStuId = config.user_uid;
            }
            CrashReport.putUserData(context,"uId",mUId);
            CrashReport.putUserData(context,"stuId",mStuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public void fromJson(JSONObject jsonUser) throws JSONException {

        // A null argument leaves every field unchanged. A missing key throws JSONException,
        // possibly after earlier fields were already overwritten.
        if (jsonUser != null) {
            uid = jsonUser.getString("uid");
            stuId = jsonUser.getString("stuId");
            account = jsonUser.getString("account");
            md5pwd = jsonUser.getString("md5pwd");
            nickname = jsonUser.getString("nickname");
            headid = jsonUser.getString("headid");
            type = jsonUser.getString("type");
            lasttime = jsonUser.getLong("lasttime");
        }
    }

    public String getMd5pwd() {
        return md5pwd;
    }

    public void setMd5pwd(String md5pwd) {
        this.md5pwd = md5pwd;
    }

    public String getHeadid() {
        return headid;
    }

    public void setHeadid(String headid) {
        this.headid = headid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuId() {
        return stuId;
    }

    public long getLasttime() {
        return lasttime;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        return "uid:" + uid + "\naccount:" + account + "\nheadid:" + headid + "\nmd5pwd:" + md5pwd + "\nnickname:" + nickname + "\ntype:" + type + "\nlatestime:" + lasttime;
    }

    @Override
    public LoginModel clone() {
        // Copies only the login fields. The copy gets its own empty listener list, a fresh cancel
        // flag and a new web service client.
        return new LoginModel(context, md5pwd, headid, account, nickname, uid, stuId, type, lasttime);
    }

}
