/*
 * Saves and deletes bank return files (CNAB) for collections, along with their write-offs and the
 * titles they settle, and deletes payroll returns. Both save methods read the return, accounting
 * options, cash account and tolerance from request attributes, then save new titles and update
 * existing ones for each payment form. They generate bank movements per form and finally call
 * salvarRetornoEBaixa. After that call, the titles created here are linked to the saved return,
 * which only then exists. Deleting a return first unlinks the anticipated titles it settled,
 * aborting if any still appear in a group of write-offs, then deletes the return and those titles.
 */
package mentor.service.impl.cnab;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RetornoCnabCobranca;
import com.touchcomp.basementor.model.vo.RetornoFolhaCnab;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.financeiro.utility.UtilityFinanceiro;
import mentorcore.utilities.impl.financeiro.UtilityRetornoCnab;

public class ServiceRetornoCnab extends Service {

    /**
     * Each constant holds the name of a method of this class, in the same form as the method name
     * passed to execute in salvarRetornoEBaixa.
     */
    public static final String SALVAR_RETORNO_COM_INTEGRACAO = "salvarRetornoComIntegracao";
    public static final String DELETE_TITULOS_ANTECIPADO_VINCULADO_RETORNO = "deletaTituloAntecipadoVinculadoRetorno";
    public static final String DELETE_RETORNO_CNAB_FOLHA = "deleteRetornoCnabFolha";
    public static final String SALVAR_RETORNO_SEM_INTEGRACAO = "salvarRetornoSemIntegracao";

    /**
     * Integration variant: the online-posting flag comes from
     * empContabilidade.getLancBaixaTitulos(), so the request must carry the "empresaContabilidade"
     * attribute as well as "retornoCnabCobranca", "opcoesContabeis", "contaValor" and
     * "valorTolerancia".
     */
    public RetornoCnabCobranca salvarRetornoComIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionInvalidData {
        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) request.getAttribute("retornoCnabCobranca");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) request.getAttribute("opcoesContabeis");
        ContaValores conta = (ContaValores) request.getAttribute("contaValor");
        EmpresaContabilidade empContabilidade = (EmpresaContabilidade) request.getAttribute("empresaContabilidade");
        Double valorTolerancia = (Double) request.getAttribute("valorTolerancia");

        List<Titulo> titulosAntecipados = new ArrayList<Titulo>();

        // Points the group back at the return before the titles and movements are processed;
        // salvarRetornoEBaixa later repoints it at the saved return.
        retornoCnabCobranca.getGrupoBaixa().setRetornoCnab(retornoCnabCobranca);
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            gbf.setContaValor(conta);
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                Titulo t = b.getTitulo();
                // A title with no identifier is not yet persisted, so it is treated as new. It is
                // saved here and remembered, so it can be linked to the return once the return has
                // an identifier.
                if (t.getIdentificador() == null) {
                    // A plan account already set on the new title is kept; only a missing one is
                    // filled from the accounting options.
                    if (t.getPlanoConta() == null) {
                        PlanoConta planoContaAntecipado = UtilityRetornoCnab.getPlanoContaAntecipacao(opcoesContabeis, t);
                        t.setPlanoConta(planoContaAntecipado);
                    }
                    // The write-off is switched to the instance returned by the save, so
                    // everything saved later refers to the persisted title.
                    b.setTitulo((Titulo) Service.simpleSave(CoreDAOFactory.getInstance().getDAOTitulo(), t));
                    titulosAntecipados.add(b.getTitulo());
                } else {
                    CoreDAOFactory.getInstance().getDAOTitulo().update(t);
                }
            }
            // Runs once per payment form after all of that form's titles are saved or updated,
            // using the logged company and the tolerance from the request.
            UtilityFinanceiro.gerarMovimentosBancarios(gbf, StaticObjects.getLogedEmpresa(), valorTolerancia);
        }

        // Runs as a separate pass after every form has its movements, prefixing each history with
        // the file name: a file "R01.ret" and history "Baixa" give "Retorno CNAB: R01.ret -
        // Baixa".
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            for (MovimentoBancario mov : gbf.getMovimentoBancario()) {
                mov.setHistorico("Retorno CNAB: " + retornoCnabCobranca.getNomeArquivo() + " - " + mov.getHistorico());
            }
        }

        RetornoCnabCobranca objetoNovo = salvarRetornoEBaixa(retornoCnabCobranca, empContabilidade.getLancBaixaTitulos());

        // Only the titles created in the loop above are linked here; titles that already existed
        // are left as they were.
        for (Titulo t : titulosAntecipados) {
            t.setRetornoCnabCobranca(objetoNovo);
            CoreDAOFactory.getInstance().getDAOTitulo().update(t);
        }

        return objetoNovo;
    }

    /**
     * With no group of write-offs, no write-offs are gathered, and only the reloaded return is
     * deleted.
     */
    public void deletaTituloAntecipadoVinculadoRetorno(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {

        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) request.getAttribute("retornoCnabCobranca");

        List<BaixaTitulo> baixas = new ArrayList<BaixaTitulo>();

        if (ToolMethods.isNotNull(retornoCnabCobranca.getGrupoBaixa())) {
            for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
                baixas.addAll(gbf.getBaixaTitulo());
            }
        }

        List<Titulo> titulosAntecipados = new ArrayList<Titulo>();
        if (!baixas.isEmpty()) {
            for (BaixaTitulo baixa : baixas) {
                Titulo titulo = baixa.getTitulo();
                // Only titles flagged as anticipated (value 1) that are still linked to a return
                // are unlinked and later deleted.
                if (titulo.getAntecipado().equals((short) 1) && titulo.getRetornoCnabCobranca() != null) {
                    // Any group of write-offs returned by this query adds one message line per
                    // group, and the whole message is thrown at once, stopping before the return
                    // is deleted.
                    List<GrupoDeBaixa> baixasAntecipadas = CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab().findBaixaTitulosAntecipado(titulo);
                    if (baixasAntecipadas != null && !baixasAntecipadas.isEmpty()) {
                        String msg = "";
                        for (GrupoDeBaixa gb : baixasAntecipadas) {
                            msg += "O Título Antecipado " + titulo.toString() + " Está vinculado na Baixa de Identificador " + gb.getIdentificador().toString() + ". Favor verificar! \n";
                        }
                        throw new ExceptionService(msg);
                    }

                    // The title is unlinked and saved, and the session is flushed so the change is
                    // written before the return is reloaded and deleted.
                    titulo.setRetornoCnabCobranca(null);
                    titulo = (Titulo) DAOFactory.getInstance().getTituloDAO().saveOrUpdate(titulo);
                    titulosAntecipados.add(titulo);
                    CoreBdUtil.getInstance().getSession().flush();
                }
            }
        }
        // Realizar busca para confirmar a alteração feita pela DAO do Titulo
        retornoCnabCobranca = (RetornoCnabCobranca) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), retornoCnabCobranca.getIdentificador());
        CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab().delete(retornoCnabCobranca);
        // The anticipated titles are deleted only after the return, once their link to it has been
        // cleared.
        if (!titulosAntecipados.isEmpty()) {
            Service.simpleDeleteCollection(CoreDAOFactory.getInstance().getDAOTitulo(), titulosAntecipados);
        }
    }

    /**
     * Each item of the payroll return is detached from it, its occurrence list is replaced by an
     * empty list, and it is saved before the return itself is deleted.
     */
    public void deleteRetornoCnabFolha(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        RetornoFolhaCnab r = (RetornoFolhaCnab) request.getAttribute("retornoFolha");

        for (ItemRemessaFolhaCnab i : r.getItemRemessaFolhaCnab()) {
            i.setRetornoFolhaCnab(null);
            i.setOcorrRetCnabFolha(new ArrayList<>());
            CoreDAOFactory.getInstance().getDAOItemRemessaFolhaCnab().saveOrUpdate(i);
        }
        CoreDAOFactory.getInstance().getDAORetornoFolhaCnab().delete(r);
    }

    /**
     * Same flow as salvarRetornoComIntegracao, except that the write-offs are not posted to
     * accounting online and movement histories are not prefixed with the file name.
     */
    public RetornoCnabCobranca salvarRetornoSemIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionInvalidData {
        RetornoCnabCobranca retornoCnabCobranca = (RetornoCnabCobranca) request.getAttribute("retornoCnabCobranca");
        OpcoesContabeis opcoesContabeis = (OpcoesContabeis) request.getAttribute("opcoesContabeis");
        ContaValores conta = (ContaValores) request.getAttribute("contaValor");

        List<Titulo> titulosAntecipados = new ArrayList<Titulo>();

        retornoCnabCobranca.getGrupoBaixa().setRetornoCnab(retornoCnabCobranca);
        Double valorTolerancia = (Double) request.getAttribute("valorTolerancia");
        for (GrupoDeBaixaFormas gbf : retornoCnabCobranca.getGrupoBaixa().getGrupoDeBaixaFormas()) {
            gbf.setContaValor(conta);
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                Titulo t = b.getTitulo();
                if (t.getIdentificador() == null) {
                    if (t.getPlanoConta() == null) {
                        PlanoConta planoContaAntecipado = UtilityRetornoCnab.getPlanoContaAntecipacao(opcoesContabeis, t);
                        t.setPlanoConta(planoContaAntecipado);
                    }
                    b.setTitulo((Titulo) Service.simpleSave(CoreDAOFactory.getInstance().getDAOTitulo(), t));
                    titulosAntecipados.add(b.getTitulo());
                } else {
                    CoreDAOFactory.getInstance().getDAOTitulo().update(t);
                }
            }
            UtilityFinanceiro.gerarMovimentosBancarios(gbf, StaticObjects.getLogedEmpresa(), valorTolerancia);
        }

        // A flag of 0 is passed where the integration variant passes the company's
        // getLancBaixaTitulos() value.
        RetornoCnabCobranca objetoNovo = salvarRetornoEBaixa(retornoCnabCobranca, (short) 0);

        // As in the integration variant, the new titles can only be pointed at the return after it
        // has been saved.
        for (Titulo t : titulosAntecipados) {
            t.setRetornoCnabCobranca(objetoNovo);
            CoreDAOFactory.getInstance().getDAOTitulo().update(t);
        }

        return objetoNovo;
    }


    /**
     * The return and its group of write-offs name each other: the return is saved first, then the
     * group naming it through the write-off service (which brings the titles' balances down), and
     * the return again with the saved group.
     */
    private RetornoCnabCobranca salvarRetornoEBaixa(RetornoCnabCobranca retorno, Object integrarOnLine) throws ExceptionService {
        GrupoDeBaixa grupo = retorno.getGrupoBaixa();
        // The group is detached and kept in a local variable, so the first save stores the return
        // without it.
        retorno.setGrupoBaixa(null);
        RetornoCnabCobranca objetoNovo = (RetornoCnabCobranca) Service.simpleSave(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), retorno);
        grupo.setRetornoCnab(objetoNovo);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoDeBaixa", grupo);
        // The write-off service reads the group and the flag from the "grupoDeBaixa" and
        // "integrarOnLine" attributes of a fresh request. The group it returns is set on the saved
        // return, which is then saved a second time and returned.
        r.setAttribute("integrarOnLine", integrarOnLine);
        objetoNovo.setGrupoBaixa((GrupoDeBaixa) ServiceFactory.getBaixaTituloService().execute(r, "salvarBaixaTitulo"));
        return (RetornoCnabCobranca) Service.simpleSave(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), objetoNovo);
    }
}
