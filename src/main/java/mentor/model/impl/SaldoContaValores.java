package mentor.model.impl;

public class SaldoContaValores {
}
