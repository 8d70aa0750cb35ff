/*
 * Colour-grid lookups on the generic GradeCor service. One returns the active grids of a product;
 * the other returns a grid by a textual identifier.
 */
package com.touchcomp.basementorservice.service.impl.gradecor;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeCor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceGradeCorImpl extends ServiceGenericEntityImpl<GradeCor, Long> implements ServiceGradeCor {

    public ServiceGradeCorImpl() {
        super(GradeCor.class);
    }

    @Override
    public List<GradeCor> get(Produto produto) {
        Map<String, Object> params = new HashMap<>();
        params.put("produto", produto);
        // A null active flag counts as active, so grids that were never flagged come back along
        // with those flagged 1.
        return getDao().executeHQL(params, "from GradeCor g where g.produtoGrade.produto = :produto"
                + " and (g.ativo is null or g.ativo = 1) order by g.identificador");
    }

    @Override
    public GradeCor get(String identificador) {
        // Surrounding whitespace is dropped before parsing, so " 42 " finds identifier 42. Null or
        // non-numeric text throws instead of returning null.
        return get(Long.valueOf(identificador.trim()));
    }
}
