package mentor.utilities.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;

import java.util.List;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class UtilNotaFiscalTerceiros {

    /**
     * The first NF-e query record of the access key, or null.
     */
    public static ConsultaNFeDestNFe findConsultaNFe(String chave) throws ExceptionService {
        BaseCriteria c = BaseCriteria.create(ConsultaNFeDestNFe.class);
        c.and().equal("chNFe", chave);
        c.ascend("identificador");
        c.setMaxResults(1);
        List<ConsultaNFeDestNFe> list = Service.executeSearch(c);
        return list.isEmpty() ? null : list.get(0);
    }
}
