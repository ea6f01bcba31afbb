package app.ui.calendar.holder;

import app.binding.mapperThree.viewmodel.BaseViewModel;

public final class CalendarBindingHolder extends BaseViewModel {
}
