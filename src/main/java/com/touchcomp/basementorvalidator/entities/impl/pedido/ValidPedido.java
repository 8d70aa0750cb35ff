/*
 * Checks one order, or each order in a list, for a client, at least one item and item quantities
 * above zero, and gives a warning for items with no value. Errors and warnings go into separate
 * lists and also into one shared container. Messages build up across calls until clearContainer
 * runs.
 */
package com.touchcomp.basementorvalidator.entities.impl.pedido;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorvalidator.entities.ValidResult.Messages;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Rules of an order before it is saved: its client, its items and their quantities. The messages
 * gather in a container that the screen clears before each check and shows after it.
 */
@Component
public class ValidPedido {

    private final Messages errors = new Messages();
    private final Messages warns = new Messages();
    private final Messages container = new Messages();
    private Usuario usuario;

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Empties all three lists together, so that errors and warns stay in step with container.
     */
    public void clearContainer() {
        errors.clear();
        warns.clear();
        container.clear();
    }

    public void isValidData(List<Pedido> pedidos) {
        for (Pedido p : pedidos) {
            isValidData(p);
        }
    }

    public void isValidData(Pedido pedido) {
        // An order with identifier 15 gets the prefix "Pedido 15: ", and an order without an
        // identifier gets no prefix.
        String id = pedido.getIdentificador() != null ? "Pedido " + pedido.getIdentificador() + ": " : "";
        if (pedido.getUnidadeFatCliente() == null) {
            addError(id + "informe o cliente.");
        }
        if (pedido.getItemPedido() == null || pedido.getItemPedido().isEmpty()) {
            addError(id + "informe ao menos um item.");
        } else {
            for (ItemPedido i : pedido.getItemPedido()) {
                // A quantity that is null, zero or negative is an error, which makes hasErrors
                // true.
                if (i.getQuantidadeTotal() == null || i.getQuantidadeTotal() <= 0) {
                    addError(id + "a quantidade do item " + i.getProduto() + " deve ser maior que zero.");
                }
                // A value of zero or less is only a warning, and a null value is not reported at
                // all.
                if (i.getValorTotal() != null && i.getValorTotal() <= 0) {
                    addWarn(id + "o item " + i.getProduto() + " está sem valor.");
                }
            }
        }
    }

    /**
     * Each message goes into its own list and also into container, so getContainer shows errors
     * and warnings mixed together in the order they were found.
     */
    private void addError(String msg) {
        errors.add(msg);
        container.add(msg);
    }

    private void addWarn(String msg) {
        warns.add(msg);
        container.add(msg);
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public boolean hasWarns() {
        return !warns.isEmpty();
    }

    /**
     * Every message of the last checks, errors and warnings, in order.
     */
    public Messages getContainer() {
        return container;
    }
}
