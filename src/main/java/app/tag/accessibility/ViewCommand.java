/*
 * Declares a command performed on a View, with arguments whose type names the command. The base
 * arguments class holds an optional extras Bundle. Its seven subclasses add no fields and differ
 * only by class.
 */
package app.tag.accessibility;

import android.os.Bundle;
import android.view.View;

public interface ViewCommand
{
  public abstract boolean perform(View view, ViewCommandArguments arguments);

  static abstract class ViewCommandArguments
  {
    /**
     * Package-private, so code in this package can read the extras stored by setExtras.
     */
    Bundle extras;

    public void setExtras(Bundle extras)
    {
      this.extras = extras;
    }
  }

  final class ContextClickCommand extends ViewCommand.ViewCommandArguments
  {
  }

  final class DragCommand extends ViewCommand.ViewCommandArguments
  {
  }

  final class ScrollDownCommand extends ViewCommand.ViewCommandArguments
  {
  }

  final class ScrollUpCommand extends ViewCommand.ViewCommandArguments
  {
  }

  final class ScrollBackwardCommand extends ViewCommand.ViewCommandArguments
  {
  }

  final class ScrollForwardCommand extends ViewCommand.ViewCommandArguments
  {
  }

  final class ShowOnScreenCommand extends ViewCommand.ViewCommandArguments
  {
  }
}
