/*
 * Holds, as plain mutable objects, an order divided into service invoices: one shared Parametros
 * with the order and taker, and a list of ParametrosItens groups, each naming a service and model
 * and holding its ParametrosItensPedido entries. Child objects can point back to their parent
 * through parametros and parametrosItens, but nothing here sets those links, so the code that
 * builds the tree has to call the setters itself. No method validates or copies anything, so each
 * getter returns the very object stored, and changes made through it are seen by all holders.
 */
package com.touchcomp.basementorservice.components.criacaorpsporpedidodivisaopedido;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.ProdutoFaturamentoRPS;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user chose to make service invoices (RPS) from an order: the order and its taker, and
 * for each service the items of the order that go into it.
 */
public class VOCriacaoRpsPorPedidoDivisaoPedido {

    /**
     * Created with the holder and never replaced, since there is no setter; callers fill it
     * through getParametros().setPedido and setUnidadeFatTomPrestRPS, so it is never null.
     */
    private Parametros parametros = new Parametros();
    /**
     * Starts empty and has no setter, so groups are added to the list that getParametrosItens
     * returns; an order with no groups chosen leaves it empty.
     */
    private List<ParametrosItens> parametrosItens = new ArrayList<>();

    public Parametros getParametros() {
        return parametros;
    }

    public List<ParametrosItens> getParametrosItens() {
        return parametrosItens;
    }

    /**
     * The order and the taker of the service invoices.
     */
    public static class Parametros {

        private Pedido pedido;
        private UnidadeFatTomPrestRPS unidadeFatTomPrestRPS;

        public Pedido getPedido() {
            return pedido;
        }

        public void setPedido(Pedido pedido) {
            this.pedido = pedido;
        }

        public UnidadeFatTomPrestRPS getUnidadeFatTomPrestRPS() {
            return unidadeFatTomPrestRPS;
        }

        public void setUnidadeFatTomPrestRPS(UnidadeFatTomPrestRPS unidadeFatTomPrestRPS) {
            this.unidadeFatTomPrestRPS = unidadeFatTomPrestRPS;
        }
    }

    /**
     * A service, its invoice model and the order items that it bills.
     */
    public static class ParametrosItens {

        /**
         * Link back to the shared Parametros; stays null until setParametros is called.
         */
        private Parametros parametros;
        /**
         * Held apart from Parametros.pedido; nothing in this class keeps the two equal.
         */
        private Pedido pedido;
        private ServicoRPS servicoRps;
        private ModeloRPS modeloRps;
        /**
         * Starts empty; the setter swaps in the given list itself, so a list read before the swap
         * is no longer the held one, and passing null makes the getter return null.
         */
        private List<ParametrosItensPedido> listParametrosItensPedido = new ArrayList<>();

        public Parametros getParametros() {
            return parametros;
        }

        public void setParametros(Parametros parametros) {
            this.parametros = parametros;
        }

        public Pedido getPedido() {
            return pedido;
        }

        public void setPedido(Pedido pedido) {
            this.pedido = pedido;
        }

        public ServicoRPS getServicoRps() {
            return servicoRps;
        }

        public void setServicoRps(ServicoRPS servicoRps) {
            this.servicoRps = servicoRps;
        }

        public ModeloRPS getModeloRps() {
            return modeloRps;
        }

        public void setModeloRps(ModeloRPS modeloRps) {
            this.modeloRps = modeloRps;
        }

        public List<ParametrosItensPedido> getListParametrosItensPedido() {
            return listParametrosItensPedido;
        }

        public void setListParametrosItensPedido(List<ParametrosItensPedido> listParametrosItensPedido) {
            this.listParametrosItensPedido = listParametrosItensPedido;
        }
    }

    /**
     * An order item and the invoice item that bills it.
     */
    public static class ParametrosItensPedido {

        /**
         * Link back to the owning group, null until setParametrosItens is called.
         */
        private ParametrosItens parametrosItens;
        private ItemPedido itemPedido;
        private ItemServicoRPS itemServicoRps;
        private ProdutoFaturamentoRPS produtoFaturamentoRps;

        public ParametrosItens getParametrosItens() {
            return parametrosItens;
        }

        public void setParametrosItens(ParametrosItens parametrosItens) {
            this.parametrosItens = parametrosItens;
        }

        public ItemPedido getItemPedido() {
            return itemPedido;
        }

        public void setItemPedido(ItemPedido itemPedido) {
            this.itemPedido = itemPedido;
        }

        public ItemServicoRPS getItemServicoRps() {
            return itemServicoRps;
        }

        public void setItemServicoRps(ItemServicoRPS itemServicoRps) {
            this.itemServicoRps = itemServicoRps;
        }

        public ProdutoFaturamentoRPS getProdutoFaturamentoRps() {
            return produtoFaturamentoRps;
        }

        public void setProdutoFaturamentoRps(ProdutoFaturamentoRPS produtoFaturamentoRps) {
            this.produtoFaturamentoRps = produtoFaturamentoRps;
        }
    }
}
