package app.gettag;

import com.zenlabex.tags.TagCallbackTask;

/**
 * Posted to run the call on the owner's getParentFragmentManager() result from the thread the poster chooses.
 */
public class DismissRunnable2 implements Runnable {
    public final TagCallbackTask fragment;

    public DismissRunnable2(TagCallbackTask link)
    {
        this.fragment = link;
    }

    @Override
    public void run() {
        this.fragment.owner.getParentFragmentManager().popBackStack();
    }
}
