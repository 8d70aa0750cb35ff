package mentor.gui.frame.cnabnovo.custodiadecheque;

public class RemessaCnabCustodiaChequeFrame {
}
