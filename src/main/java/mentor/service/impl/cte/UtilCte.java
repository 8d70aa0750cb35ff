package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

public class UtilCte {

    /**
     * The invoice product item of the person with the given code; saved first when the person has
     * none with that code yet.
     */
    public static ItemProdNFCTe findOrSaveItemProdNFCte(Pessoa pessoa, String codProduto, String nomeProduto, UnidadeMedida unidadeMedida) throws ExceptionService {
        CoreBaseDAO dao = new CoreBaseDAO(ItemProdNFCTe.class);
        Map<String, Object> params = new HashMap<>();
        params.put("pessoa", pessoa);
        params.put("codProduto", codProduto);
        List<ItemProdNFCTe> itens = dao.executeHQL(params,
                "from ItemProdNFCTe i where i.pessoa = :pessoa and i.codProduto = :codProduto order by i.identificador");
        if (!itens.isEmpty()) {
            return itens.get(0);
        }
        ItemProdNFCTe item = new ItemProdNFCTe();
        item.setPessoa(pessoa);
        item.setCodProduto(codProduto);
        item.setNomeProduto(nomeProduto);
        item.setUnidadeMedida(unidadeMedida);
        try {
            return (ItemProdNFCTe) dao.saveOrUpdate(item);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
