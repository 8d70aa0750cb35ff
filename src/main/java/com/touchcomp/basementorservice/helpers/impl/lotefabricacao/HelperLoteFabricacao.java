package com.touchcomp.basementorservice.helpers.impl.lotefabricacao;

import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;

import java.util.ArrayList;
import java.util.Date;

/**
 * Builds the parts of a manufacturing lot.
 */
public class HelperLoteFabricacao {

    private LoteFabricacao lote;

    public HelperLoteFabricacao build(LoteFabricacao lote) {
        this.lote = lote;
        return this;
    }

    /**
     * A technical sheet of the lot from the model: one value per item of the model, keyed by the
     * item's description and starting with its suggested value.
     */
    public FichaTecnicaLoteFabricacao novaFichaTecnica(ModeloFichaTecnica modelo, Usuario usuario) {
        FichaTecnicaLoteFabricacao f = new FichaTecnicaLoteFabricacao();
        f.setModeloFichaTecnica(modelo);
        f.setLoteFabricacao(lote);
        f.setUsuario(usuario);
        f.setDataModificacao(new Date());
        f.setValoresFicha(new ArrayList<>());
        if (modelo.getItensModeloFichaTecnica() != null) {
            for (ItemModeloFichaTecnica item : modelo.getItensModeloFichaTecnica()) {
                ValoresFichaLoteFab v = new ValoresFichaLoteFab();
                v.setFichaTecnica(f);
                v.setItemModeloFichaTecnica(item);
                v.setChave(item.getDescricao());
                v.setValor(item.getValorSugerido());
                v.setValorObrigatorio(item.getCampoObrigatorio());
                f.getValoresFicha().add(v);
            }
        }
        return f;
    }
}
