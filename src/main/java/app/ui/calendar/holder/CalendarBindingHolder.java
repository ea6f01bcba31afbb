/*
 * Declares an empty final subclass of BaseViewModel with no members.
 */
package app.ui.calendar.holder;

import app.core.viewmodel.BaseViewModel;

public final class CalendarBindingHolder extends BaseViewModel {
}
