// Cases 2 and default of app.completed.DisposeAction, moved here as they stood: accompanist-permissions
// internals (a permission launcher's holder cleared on dispose) that R8 merged into the class. The app
// gets them from the accompanist-permissions library; this file stays out of the build (see README).
package app.completed;

import navigation.NavigationHost;
import navigation.NavigationScope;

// switch (this.kind) in DisposeAction.dispose():
            case 2:
                ((NavigationHost) this.target).current = null;
                /**
                 * Clearing current drops the host's reference to what it held; the break keeps
                 * case 2 from falling into the default branch's cast to NavigationScope.
                 */
                break;
            // Any kind other than 0, 1 or 2 expects a NavigationScope; getClass throws if target
            // is null.
            default:
                ((NavigationScope) this.target).getClass();
                /**
                 * The getClass result is discarded, so this branch changes no state.
                 */
                break;
