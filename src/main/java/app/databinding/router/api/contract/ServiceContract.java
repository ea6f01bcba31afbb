package app.databinding.router.api.contract;

public interface ServiceContract {
}
