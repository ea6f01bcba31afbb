package app.pay.order;

/** Keeps the record of the payments made through a pay channel. */
public interface AppComponent {
    void recordPayment(PaymentParams paymentParams);
}
