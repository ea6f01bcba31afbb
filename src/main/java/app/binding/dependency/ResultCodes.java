package app.binding.dependency;

public class ResultCodes {

    public static final int STATE_NONE = 0x00;
    public static final int STATE_FIRST = 0x01;
    public static final int STATE_SECOND = 0x02;
    public static final int STATE_THIRD = 0x03;
    public static final int STATE_FOURTH = 0x04;
    public static final int STATE_FIFTH = 0x05;
}
