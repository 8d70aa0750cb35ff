package com.touchcomp.touchvomodel.vo.businessintelligence;

public class DTOBusinessIntelligenceDet {
    public static class DTODadoAdicional {
    }
    public static class DTODadoAdicionalFixo {
    }
    public static class DTODadoAdicionalTipo {
    }
    public static class DTODadoOperacoes {
    }
}
