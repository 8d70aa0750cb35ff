package mentorcore.utilities.impl.saldoestoque;

public enum EnumConstantsSaldoQTD {
    ;
}
