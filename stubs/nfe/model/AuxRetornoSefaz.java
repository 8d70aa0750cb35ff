package nfe.model;

public class AuxRetornoSefaz {
}
