package unnamed;

/**
 * State shared between the screens.
 */
public class AppState {
    /**
     * The template number last picked in the template screen.
     */
    public static int selectedTemplate;

    /**
     * True: a picked template opens the picture screen. False: the template screen hands the pick
     * back to its caller.
     */
    public static boolean openEditorOnSelect;
}
