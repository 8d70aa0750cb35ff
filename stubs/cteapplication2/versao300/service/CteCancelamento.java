package cteapplication2.versao300.service;

public class CteCancelamento {
    public static class EncapsuledMessageRec {
    }
}
