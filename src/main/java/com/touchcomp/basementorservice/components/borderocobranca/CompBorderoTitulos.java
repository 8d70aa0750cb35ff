package com.touchcomp.basementorservice.components.borderocobranca;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;

import mentor.dao.impl.BorderoTitulosDAO;

public class CompBorderoTitulos {

    /**
     * Before the collection bordero is deleted its titles go back to the given portfolio, in the
     * database and in the bordero's items.
     */
    public BorderoTitulos atualizarCartTituloBeforeDeleteBordero(BorderoTitulos bordero, CarteiraCobranca carteira) {
        if (bordero.getItemBorderoCobranca() == null) {
            return bordero;
        }
        new BorderoTitulosDAO().atualizarCarteiraTitBordero(bordero, carteira);
        for (ItemBorderoCobranca item : bordero.getItemBorderoCobranca()) {
            if (item.getTitulo() != null) {
                item.getTitulo().setCarteiraCobranca(carteira);
            }
        }
        return bordero;
    }
}
