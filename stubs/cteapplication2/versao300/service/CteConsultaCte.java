package cteapplication2.versao300.service;

public class CteConsultaCte {
    public static class EncapsuledMessageRec {
    }
}
