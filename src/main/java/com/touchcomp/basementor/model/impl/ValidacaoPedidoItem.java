package com.touchcomp.basementor.model.impl;

import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of validating an order: the problems found, each with its kind of error (the callers
 * read 0 as a notice, 1 as a warning, 2 and 3 as errors that stop the operation), the order
 * validated and whatever the operation produced from it (other).
 */
public class ValidacaoPedidoItem {

    private final List<Short> tiposErros = new ArrayList<>();
    private final List<String> problemas = new ArrayList<>();
    private String problemasEncontrados = "";
    private Pedido pedido;
    private List<Pedido> pedidos = new ArrayList<>();
    private List<LiberacaoPedidoPedItem> itens = new ArrayList<>();
    private Object other;

    /**
     * Records a problem of the given kind of error.
     */
    public void addProblema(short tipoErro, String problema) {
        tiposErros.add(tipoErro);
        problemas.add(problema);
        if (problemasEncontrados == null || problemasEncontrados.isEmpty()) {
            problemasEncontrados = problema;
        } else {
            problemasEncontrados = problemasEncontrados + "\n" + problema;
        }
    }

    /**
     * Adds the problems found by another validation, each with its kind of error.
     */
    public void addProblemas(ValidacaoPedidoItem outra) {
        for (int i = 0; i < outra.tiposErros.size(); i++) {
            addProblema(outra.tiposErros.get(i), outra.problemas.get(i));
        }
    }

    public boolean contemErro(short tipoErro) {
        return tiposErros.contains(tipoErro);
    }

    /**
     * True when a problem of any kind other than the given one was found.
     */
    public boolean contemOutrosErrosDif(short tipoErro) {
        for (Short t : tiposErros) {
            if (t != tipoErro) {
                return true;
            }
        }
        return false;
    }

    public boolean hasErros() {
        return !tiposErros.isEmpty();
    }

    public String getProblemasEncontrados() {
        return problemasEncontrados;
    }

    public void setProblemasEncontrados(String problemasEncontrados) {
        this.problemasEncontrados = problemasEncontrados;
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    public List<Pedido> getPedidos() {
        return pedidos;
    }

    public void setPedidos(List<Pedido> pedidos) {
        this.pedidos = pedidos;
    }

    public List<LiberacaoPedidoPedItem> getItens() {
        return itens;
    }

    public void setItens(List<LiberacaoPedidoPedItem> itens) {
        this.itens = itens;
    }

    public Object getOther() {
        return other;
    }

    public void setOther(Object other) {
        this.other = other;
    }
}
