// Stand-in for the library's plain view model (not served under this name).
package viewmodels;

import androidx.lifecycle.ViewModel;

public final class ViewModelImpl extends ViewModel {
}
