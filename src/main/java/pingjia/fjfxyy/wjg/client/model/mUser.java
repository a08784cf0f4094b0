/*
 * Keeps one shared user record in a static field. get_mUser creates an empty one on first use, and
 * set_mUser replaces it with a new instance, so references taken earlier keep the old values.
 */
package pingjia.fjfxyy.wjg.client.model;

public class mUser extends mUser_child {

    private static mUser user = null;

    public mUser(String name, String uId, String stuId, String tcType) {
        super(name, uId, stuId, tcType);
    }

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private String permissions;

    public String getpermissions() {
        return permissions;
    }

    public mUser(String name, String uId, String stuId, String dianhua, int state, String permissions) {
        super(name, uId, stuId, dianhua);
        this.state = state;
        this.permissions = permissions;
    }

    public void setpermissions(String permissions) {
        this.permissions = permissions;
    }

    public static mUser get_mUser() {
        if (user == null) {
            // Built from empty strings rather than nulls, so callers of a never-set user pass only
            // empty values to the constructor.
            user = new mUser("", "", "", "");
        }
        return user;
    }

    public static void set_mUser(String username, String name, String uId, String stuId, int state, String permissions) {
        user = new mUser(name, uId, stuId, permissions);
        // State, permissions and username are applied through setters after the new instance is
        // built.
        user.setpermissions(permissions);
        user.setState(state);
        user.setUsername(username);
    }

}
