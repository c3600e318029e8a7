/*
 * Holds static constants: the more-apps and update-check endpoint URLs, two key strings, and
 * developer identifiers for two accounts on MobileCore and StartApp.
 */
package gioi.developer.mylib;

public class MyLibConfig {
	/**
	 * As a static final boolean constant, false lets the Java compiler drop code guarded by if
	 * (DEBUG_MODE) entirely.
	 */
	public static final boolean DEBUG_MODE = false;

	// More App APIs
	// The system property api.host, when set, replaces the host of LINK_NEW_API.
	public static final String LINK_NEW_API = "http://" + System.getProperty("api.host", "203.0.113.10") + "/API/Android/CheckUpdate_MoreApp/more_app.php";
	/**
	 * Unlike LINK_NEW_API, this host is fixed and ignores the api.host system property.
	 */
	public static final String LINK_CHECK_UPDATE_VERSION = "http://203.0.113.10/API/Android/CheckUpdate_MoreApp/check_update.php";
	public static final String keyMoreAppData = "keyMoreAppData";
	public static final String keyCountMoreAppData = "keyCountMoreAppData";
	
	// MobileCore and StartApp developer ids
	public static final String MOBILE_CORE_DEVELOPER_HASH_TONYDAM1990 = "YOUR_MOBILE_CORE_DEVELOPER_HASH_1";
	public static final String DEVELOPER_ID_STARTAPP_TONYDAM1990 = "YOUR_STARTAPP_DEVELOPER_ID_1";

	public static final String MOBILE_CORE_DEVELOPER_HASH_DANGVANGIOINEW = "YOUR_MOBILE_CORE_DEVELOPER_HASH_2";
	public static final String DEVELOPER_ID_STARTAPP_DANGVANGIOINEW = "YOUR_STARTAPP_DEVELOPER_ID_2";

}
