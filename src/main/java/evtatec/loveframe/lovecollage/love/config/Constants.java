package evtatec.loveframe.lovecollage.love.config;

public class Constants {

	/**
	 * Used as the mailto recipient for the feedback row in DialogAbout.
	 */
	public static String EMAIL_FEEDBACK = "feedback@mail.example";

	/**
	 * The system property api.host, when set, replaces the host.
	 */
	public static String LINK_FRAME 	= "http://" + System.getProperty("api.host", "203.0.113.10") + "/API/Android/Frame/SampleSoftware/LoveCollage_Sample/";
}
