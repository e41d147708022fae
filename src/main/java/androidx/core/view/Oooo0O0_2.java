package androidx.core.view;

/**
 * Receiver for content that is inserted into a view.
 */
public interface Oooo0O0_2 {

    /**
     * @param payload Content and metadata describing the content to insert into the view
     *
     * @return Return result on received content
     */
    ContentInfoCompat onReceiveContent(ContentInfoCompat payload);

}
