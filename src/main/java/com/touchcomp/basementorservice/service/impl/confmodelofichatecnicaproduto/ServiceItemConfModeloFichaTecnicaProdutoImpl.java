/*
 * Queries the technical-sheet model items of a product and company through the generic entity
 * service's DAO.
 */
package com.touchcomp.basementorservice.service.impl.confmodelofichatecnicaproduto;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemConfModeloFichaTecnicaProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceItemConfModeloFichaTecnicaProdutoImpl extends ServiceGenericEntityImpl<ItemConfModeloFichaTecnicaProduto, Long> {

    /**
     * Binds the generic base to ItemConfModeloFichaTecnicaProduto.
     */
    public ServiceItemConfModeloFichaTecnicaProdutoImpl() {
        super(ItemConfModeloFichaTecnicaProduto.class);
    }

    /**
     * The technical-sheet models configured for the product in the company.
     */
    public List<ItemConfModeloFichaTecnicaProduto> get(Produto produto, Empresa empresa) {
        // Named parameters for executeHQL. Both the product and the company must match exactly,
        // and the result is ordered by identificador.
        Map<String, Object> params = new HashMap<>();
        params.put("produto", produto);
        params.put("empresa", empresa);
        return getDao().executeHQL(params,
                "from ItemConfModeloFichaTecnicaProduto i where i.produto = :produto and i.empresa = :empresa order by i.identificador");
    }
}
