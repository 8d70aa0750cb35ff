package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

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

    /**
     * The ICMS incidences a CT-e may carry: situations 00, 20, 40, 41, 51, 60 and 90, by the last
     * two digits of the code.
     */
    public List<IncidenciaIcms> getIncidenciasIcmsCTe() throws ExceptionService {
        List<String> situacoes = Arrays.asList("00", "20", "40", "41", "51", "60", "90");
        List<IncidenciaIcms> ret = new ArrayList<>();
        for (Object o : CoreService.simpleFindAll(new CoreBaseDAO(IncidenciaIcms.class), "codigo")) {
            IncidenciaIcms inc = (IncidenciaIcms) o;
            String codigo = inc.getCodigo();
            if (codigo != null && codigo.length() >= 2 && situacoes.contains(codigo.substring(codigo.length() - 2))) {
                ret.add(inc);
            }
        }
        return ret;
    }
}
