package mentorcore.service.impl.rh.envioemailenvelope;

public class AuxEmailEnvelopePagamento {
}
