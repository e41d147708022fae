package app.par;

/**
 * The shared PAR state under the name some screens use. Every field is AppConfig's own static
 * field, so AppState.x and AppConfig.x read and write the same value.
 */
public class AppState extends AppConfig {
}
