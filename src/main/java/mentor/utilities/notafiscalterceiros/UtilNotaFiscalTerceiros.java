package mentor.utilities.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import mentor.service.Service;
import mentor.utilities.nota.NotaUtilities;
import mentor.utilities.notafiscalterceiros.exceptions.CFOPNotFoundException;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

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

    /**
     * One grade row per colour grade of the product (only the active ones with somenteAtivas),
     * dated at the entry, for the company, with quantity zero.
     */
    public static List<GradeItemNotaTerceiros> findGradesNotaTerceiros(Produto produto, boolean somenteAtivas, Date dataEntrada, Empresa empresa) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(GradeCor.class);
        b.and().equal("produtoGrade.produto", produto);
        if (somenteAtivas) {
            b.and().equal("ativo", (short) 1);
        }
        b.ascend("identificador");
        List<GradeItemNotaTerceiros> grades = new ArrayList<>();
        for (Object o : Service.executeSearch(b)) {
            GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
            g.setGradeCor((GradeCor) o);
            g.setDataEntradaSaida(dataEntrada);
            g.setEmpresa(empresa);
            g.setQuantidade(0.0);
            grades.add(g);
        }
        return grades;
    }

    /**
     * The entry CFOP of a service from ufOrigem to ufDestino under the model.
     */
    public static Cfop findCfopEntrada(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, ModeloFiscal modelo) throws ExceptionService, CFOPNotFoundException {
        try {
            return CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(ufDestino, ufOrigem, modelo);
        } catch (ExceptionCFOPNotFound ex) {
            throw new CFOPNotFoundException(ex.getMessage());
        }
    }

    /**
     * The ICMS rate of the product from ufOrigem into ufDestino: the product's own rate inside one
     * state, the registered interstate rate (0.0 when none) between two.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto produto) throws ExceptionService {
        if (Objects.equals(ufOrigem, ufDestino)) {
            return produto.getAliquotaIcms() != null ? produto.getAliquotaIcms() : 0.0;
        }
        CoreRequestContext req = new CoreRequestContext();
        req.setAttribute("ufOrigem", ufOrigem);
        req.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(req, "findAliquotaIcmsInterUF");
        return found != null && found.getAliquotaICMS() != null ? found.getAliquotaICMS() : 0.0;
    }

    /**
     * Removes the stored NF-e XML of the note.
     */
    public static void deleteXMLNfeTerceiros(NotaFiscalTerceiros nota) throws Exception {
        NotaUtilities.deleteXMLNfeTerceiros(nota);
    }
}
