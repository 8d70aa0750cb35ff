package com.touchcomp.basementorvalidator.others.cpfcnpj;

public class ValidadeCPFCNPJ {
}
