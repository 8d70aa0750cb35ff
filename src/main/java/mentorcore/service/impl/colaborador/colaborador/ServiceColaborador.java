package mentorcore.service.impl.colaborador.colaborador;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

public class ServiceColaborador extends CoreService {

    /**
     * The next registration number for the company "idEmpresa" and the collaborator type "tipo":
     * one above the highest numeric registration number of its collaborators, "1" when none.
     */
    public String findUltimoRegistroColaborador(CoreRequestContext request) {
        List<String> numeros = CoreBdUtil.getInstance().getSession()
                .createQuery("select c.numeroRegistro from Colaborador c where c.empresa.identificador = :idEmpresa"
                        + " and c.tipoColaborador.identificador = :tipo")
                .setParameter("idEmpresa", request.getAttribute("idEmpresa"))
                .setParameter("tipo", request.getAttribute("tipo"))
                .list();
        long maior = 0;
        for (String numero : numeros) {
            if (numero != null && numero.trim().matches("\\d{1,18}")) {
                maior = Math.max(maior, Long.parseLong(numero.trim()));
            }
        }
        return String.valueOf(maior + 1);
    }

    /**
     * The collaborators of the company "empresa" whose type is sent in the eSocial event
     * "tipoEvento": S-2200 for employees and apprentices, S-2300 for partner-directors, interns
     * and self-employed; admitted from "dataInicial" to "dataFinal" where these are given.
     */
    public List findColaboradorPorTipoColaborador(CoreRequestContext request) {
        TipoEventoEsocial tipoEvento = (TipoEventoEsocial) request.getAttribute("tipoEvento");
        List<Long> tipos = new ArrayList<>();
        if (ConstantsESocial.REGISTRO_2200.equals(tipoEvento.getIdentificador())) {
            tipos.add(EnumConstTipoColaborador.EMPREGADO.getValue());
            tipos.add(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        } else if (ConstantsESocial.REGISTRO_2300.equals(tipoEvento.getIdentificador())) {
            tipos.add(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue());
            tipos.add(EnumConstTipoColaborador.ESTAGIARIO.getValue());
            tipos.add(EnumConstTipoColaborador.AUTONOMO.getValue());
            tipos.add(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue());
        } else {
            return new ArrayList();
        }
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from Colaborador c where c.empresa = :empresa and c.tipoColaborador.identificador in (:tipos)"
                        + (dataInicial != null ? " and c.dataAdmissao >= :dataInicial" : "")
                        + (dataFinal != null ? " and c.dataAdmissao <= :dataFinal" : "")
                        + " order by c.pessoa.nome")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameterList("tipos", tipos);
        if (dataInicial != null) {
            q.setParameter("dataInicial", dataInicial);
        }
        if (dataFinal != null) {
            q.setParameter("dataFinal", dataFinal);
        }
        return q.list();
    }

    /**
     * The next registration number of the collaborators without employment bond of the company
     * "idEmpresa" and the type "tipo" (same rule as findUltimoRegistroColaborador).
     */
    public String findUltimoRegistroColaboradorAutonomo(CoreRequestContext request) {
        return findUltimoRegistroColaborador(request);
    }

    /**
     * The self-employed collaborator last registered for the company "empresa", or null.
     */
    public Object buscarUltimoAutonomo(CoreRequestContext request) {
        List<Long> tipos = new ArrayList<>();
        tipos.add(EnumConstTipoColaborador.AUTONOMO.getValue());
        tipos.add(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue());
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Colaborador c where c.empresa = :empresa and c.tipoColaborador.identificador in (:tipos)"
                        + " order by c.identificador desc")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameterList("tipos", tipos)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The salaries paid in the function "funcao" in force on "periodo" (the admission date), for
     * the user to choose the admission salary.
     */
    public List findSalarioPorColaborador(CoreRequestContext request) {
        Funcao funcao = (Funcao) request.getAttribute("funcao");
        Date periodo = (Date) request.getAttribute("periodo");
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct cs.valorSalario from ColaboradorSalario cs where cs.funcao = :funcao"
                        + (periodo != null ? " and cs.periodo <= :periodo" : "")
                        + " order by cs.valorSalario")
                .setParameter("funcao", funcao);
        if (periodo != null) {
            q.setParameter("periodo", periodo);
        }
        return q.list();
    }

    /**
     * The salaries paid to the collaborators of the union "sindicato" with "horasMes" hours a
     * month, for the user to choose the admission salary.
     */
    public List findSalarioPorFuncaoHorasMes(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct cs.valorSalario from ColaboradorSalario cs where cs.colaborador.sindicato = :sindicato"
                        + " and cs.colaborador.horasMesColaborador = :horasMes order by cs.valorSalario")
                .setParameter("sindicato", (Sindicato) request.getAttribute("sindicato"))
                .setParameter("horasMes", request.getAttribute("horasMes"))
                .list();
    }
}
