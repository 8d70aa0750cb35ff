package cteapplication2.versao300.model;

public class TRetConsReciCTe {
}
