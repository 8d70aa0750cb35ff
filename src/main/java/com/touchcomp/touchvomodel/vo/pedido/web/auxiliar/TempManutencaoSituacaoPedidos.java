package com.touchcomp.touchvomodel.vo.pedido.web.auxiliar;

public class TempManutencaoSituacaoPedidos {
    public static class TempManutencaoSituacaoPedidosExp {
    }
}
