package mentorcore.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemCadastroDependentePlanoSaude;
import com.touchcomp.basementor.model.vo.ItemCadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorservice.service.impl.cadastrorateiovalorplanosaude.ServiceCadastroRateioValorPlanoSaudeImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The health plan values of the colaboradores, shared out for the DIRF.
 */
public class CoreServiceRateioValoresDirf extends CoreService {

    /**
     * The colaboradores of the company ("empresa", its identifier) with the health plan event
     * ("tipoCalculo") discounted in the payroll of the month ("periodo"), each with its value.
     */
    public List buscarColaboradoresPlanoSaude(CoreRequestContext request) {
        Empresa empresa = CoreBdUtil.getInstance().getSession().get(Empresa.class, (Long) request.getAttribute("empresa"));
        ServiceCadastroRateioValorPlanoSaudeImpl service = Context.get(ServiceCadastroRateioValorPlanoSaudeImpl.class);
        return service.getItensCadastroPlanoSaude((Date) request.getAttribute("periodo"), empresa, (TipoCalculoEvento) request.getAttribute("tipoCalculo"));
    }

    /**
     * An item for each of the chosen colaboradores ("list"), with no value: the custom search
     * does not read the payroll.
     */
    public List buscaPersonalizadaColaboradores(CoreRequestContext request) {
        List<ItemCadastroRateioValorPlanoSaude> itens = new ArrayList<>();
        for (Object o : (List) request.getAttribute("list")) {
            ItemCadastroRateioValorPlanoSaude item = new ItemCadastroRateioValorPlanoSaude();
            item.setColaborador((Colaborador) o);
            item.setValorTotalDescontoPlanoSaude(0.0);
            item.setValorPlanoSaudeTitular(0.0);
            item.setItensDepentendes(new ArrayList<ItemCadastroDependentePlanoSaude>());
            itens.add(item);
        }
        return itens;
    }
}
