/*
 * Imports financial titles from rows of column-name maps produced by a BI import. onSave runs
 * importarTitulos, which converts each row's fields, resolves referenced records through find,
 * getPessoa, getPlanoConta and getLancamentoGer, and builds one Titulo per row. Every problem from
 * any row is appended to a single shared StringBuilder, so all messages are reported together. If
 * that builder is not empty, the import stops before anything is written. Otherwise an additional
 * accounting entry is generated for each title, and then the whole list is saved in one collection
 * call.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.titulos.CompLancamentoTitulo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ImportacaoTitulosBI extends ImportacaoBIListener {

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        // No validation happens at this stage; every check is done during onSave.
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            // Collects the validation messages for all rows. Rows are still built after a problem,
            // so one run lists every issue.
            StringBuilder found = new StringBuilder();
            List<Titulo> titulos = importarTitulos(objects, empresa, found);
            // When there is even one message, nothing is saved and no accounting entries are
            // generated.
            if (found.length() > 0) {
                throw new ExceptionImportacaoBI(found.toString());
            }
            // Entries are generated before the save, so an exception here means the titles are
            // never saved.
            geraLancamentosContabeisTitulos(titulos);
            Service.simpleSaveCollection(DAOFactory.getInstance().getDAOTitulo(), titulos);
        } catch (Exception ex) {
            // Any failure, including the validation exception above, is rewrapped. Only its
            // message is carried as the text.
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        // No parameters are declared, and onSave never reads the parametros list.
        List params = new ArrayList<ParametroImportacao>();
        return params;
    }

    @Override
    public String toString() {
        return "Importacao Titulos";
    }

    /**
     * Builds one Titulo per input row, in input order. Missing or unresolved required data becomes
     * a line in found rather than an exception. Only lookup or conversion failures escape.
     */
    private List<Titulo> importarTitulos(List<Object> objects, Empresa empresa, StringBuilder found) throws ExceptionService {
        List<Titulo> titulos = new LinkedList<Titulo>();
        for (Object obj : objects) {
            // Each row must be a Map keyed by upper-case column names; any other row type fails
            // the cast, and onSave reports that failure.
            Map m = (Map) obj;

            // Each value goes through the inherited tryToConvert with its target type and a field
            // label.
            Short antecipado = (Short) tryToConvert(m.get("ANTECIPADO"), Short.class, "Campo antecipado.");
            Long idCarteiraCob = (Long) tryToConvert(m.get("ID_CARTEIRA_COBRANCA"), Long.class, "Campo ID_CARTEIRA_COBRANCA.");
            Long idCarteiraCobDest = (Long) tryToConvert(m.get("ID_CARTEIRA_COB_DESTINO"), Long.class, "Campo ID_CARTEIRA_COB_DESTINO.");
            Date dataCadastro = (Date) tryToConvert(m.get("DATA_CADASTRO"), Date.class, "Campo DATA_CADASTRO.");
            Date dataCompetencia = (Date) tryToConvert(m.get("DATA_COMPETENCIA"), Date.class, "Campo DATA_COMPETENCIA.");
            Date dataEmissao = (Date) tryToConvert(m.get("DATA_EMISSAO"), Date.class, "Campo DATA_EMISSAO.");
            Date dataInicioJuros = (Date) tryToConvert(m.get("DATA_INICIO_JUROS"), Date.class, "Campo DATA_INICIO_JUROS.");
            Date dataVencimento = (Date) tryToConvert(m.get("DATA_VENCIMENTO"), Date.class, "Campo DATA_VENCIMENTO.");
            Date dataVencBase = (Date) tryToConvert(m.get("DATA_VENC_BASE"), Date.class, "Campo DATA_VENC_BASE.");
            Double valorJurosDia = (Double) tryToConvert(m.get("VALOR_JUROS_DIA"), Double.class, "Campo VALOR_JUROS_DIA.");
            Double valorJurosEmb = (Double) tryToConvert(m.get("VALOR_JUROS_EMB"), Double.class, "Campo VALOR_JUROS_EMB.");
            String codigoCentroCusto = (String) tryToConvert(m.get("COD_CENTRO_CUSTO"), String.class, "Campo COD_CENTRO_CUSTO.");
            String codigoContaGer = (String) tryToConvert(m.get("COD_CONTA_GER"), String.class, "Campo COD_CONTA_GER.");
            Short naoCompoeFluxo = (Short) tryToConvert(m.get("NAO_COMPOE_FLUXO"), Short.class, "Campo NAO_COMPOE_FLUXO.");
            Short numeroParcela = (Short) tryToConvert(m.get("NUMERO_PARC_TITULO"), Short.class, "Campo NUMERO_PARC_TITULO.");
            Short numeroParcelas = (Short) tryToConvert(m.get("NUMERO_PARCELAS"), Short.class, "Campo NUMERO_PARCELAS.");
            String observacao = (String) tryToConvert(m.get("OBSERVACAO"), String.class, "Campo OBSERVACAO.");
            Short pagRec = (Short) tryToConvert(m.get("PAG_REC"), Short.class, "Campo PAG_REC.");
            Double percDescMes = (Double) tryToConvert(m.get("PERC_DESC_MES"), Double.class, "Campo PERC_DESC_MES.");
            Double percJurosMes = (Double) tryToConvert(m.get("PERC_JUROS_MES"), Double.class, "Campo PERC_JUROS_MES.");
            Short provReal = (Short) tryToConvert(m.get("PROV_REAL"), Short.class, "Campo PROV_REAL.");
            Long idTipoDoc = (Long) tryToConvert(m.get("ID_TIPO_DOC_FINANCEIRO"), Long.class, "Campo ID_TIPO_DOC_FINANCEIRO.");
            Double valor = (Double) tryToConvert(m.get("VALOR"), Double.class, "Campo VALOR.");
            Double valorMultaEmb = (Double) tryToConvert(m.get("VALOR_MULTA_EMB"), Double.class, "Campo VALOR_MULTA_EMB.");
            Long idEmpresa = (Long) tryToConvert(m.get("ID_EMPRESA"), Long.class, "Campo ID_EMPRESA.");
            String cpfCnpj = (String) tryToConvert(m.get("CPF_CNPJ"), String.class, "Campo CPF_CNPJ.");
            String codigoPCContabil = (String) tryToConvert(m.get("CODIGO_PLANO_CONTA"), String.class, "Campo CODIGO_PLANO_CONTA.");
            Long idRepresentante = (Long) tryToConvert(m.get("ID_REPRESENTANTE"), Long.class, "Campo ID_REPRESENTANTE.");
            Double bcComissao = (Double) tryToConvert(m.get("BASE_CALC_COMISSAO"), Double.class, "Campo BASE_CALC_COMISSAO.");
            Double percComissao = (Double) tryToConvert(m.get("PERC_COMISSAO"), Double.class, "Campo PERC_COMISSAO.");

            Long idLancAdicDocFin = (Long) tryToConvert(m.get("ID_LANCAMENTO_ADICIONAL_DOC_FIN"), Long.class, "Campo ID_LANCAMENTO_ADICIONAL_DOC_FIN.");
            String codBarras = (String) tryToConvert(m.get("CODIGO_BARRAS"), String.class, "Campo CODIGO_BARRAS.");
            String linhaDigitavel = (String) tryToConvert(m.get("LINHA_DIGITAVEL"), String.class, "Campo LINHA_DIGITAVEL.");
            // Payment method is optional; an absent or unknown id simply leaves it null with no
            // message.
            Long idMeioPag = (Long) tryToConvert(m.get("ID_MEIO_PAGAMENTO"), Long.class, "Campo Meio Pagamento.");
            Long idClassifPessoa = (Long) tryToConvert(m.get("ID_CLASSIFICACAO_PESSOA"), Long.class, "Campo Classif.Pessoa");

            Titulo t = new Titulo();
            t.setAntecipado(antecipado);
            // Carteira de cobrança is required. A missing id still produces a message, which ends
            // with "null" because append of a null Long prints that word.
            t.setCarteiraCobranca((CarteiraCobranca) find(DAOFactory.getInstance().getDAOCarteiraCobranca(), idCarteiraCob));
            t.setMeioPagamento((MeioPagamento) find(DAOFactory.getInstance().getDAOMeioPagamento(), idMeioPag));
            if (t.getCarteiraCobranca() == null) {
                found.append("Carteira de Cobranca nao encontrada ").append(idCarteiraCob).append("\n");
            }
            t.setCartCobrancaDestino((CarteiraCobranca) find(DAOFactory.getInstance().getDAOCarteiraCobranca(), idCarteiraCobDest));
            t.setLancContAdicDocFinanc((LancContAdicDocFinanceiro) find(CoreDAOFactory.getInstance().getDAOLancContAdicDocFinanceiro(), idLancAdicDocFin));
            t.setDataCadastro(dataCadastro);
            t.setDataCompetencia(dataCompetencia);
            if (dataCompetencia == null) {
                found.append("Data Competencia nao informada.").append("\n");
            }
            // The entry/exit date always mirrors the competence date.
            t.setDataEntradaSaida(t.getDataCompetencia());
            t.setDataEmissao(dataEmissao);
            if (dataEmissao == null) {
                found.append("Data emissao nao informada.").append("\n");
            }
            t.setDataInicioJuros(dataInicioJuros);
            t.setDataVencimento(dataVencimento);
            if (dataVencimento == null) {
                found.append("Data vencimento nao informada.").append("\n");
            }
            t.setDataVencimentoBase(dataVencBase);
            if (dataVencBase == null) {
                found.append("Data vencimento base nao informada.").append("\n");
            }
            t.setEmpresa((Empresa) find(DAOFactory.getInstance().getDAOEmpresa(), idEmpresa));
            if (t.getEmpresa() == null) {
                found.append("Empresa nao encontrada ").append(idEmpresa).append("\n");
            }
            // The cash-flow flag, interest-start date and per-day interest are copied without
            // checks.
            t.setNaoCompoeFluxo(naoCompoeFluxo);
            t.setNumeroParcelas(numeroParcelas);
            if (numeroParcelas == null) {
                found.append("Numero Parcelas nao informado").append("\n");
            }
            t.setNumParcTituloEstnota(numeroParcela);
            if (numeroParcela == null) {
                found.append("Numero Parcela nao informado ").append("\n");
            }
            t.setObservacao(observacao);
            t.setPagRec(pagRec);
            if (t.getEmpresa() == null) {
                found.append("Empresa nao encontrada ").append(idEmpresa).append("\n");
            }
            t.setPercDescontoMes(percDescMes);
            t.setPercJurosMes(percJurosMes);
            t.setProvisao(provReal);
            if (t.getProvisao() == null) {
                found.append("Provisionado/Realizado nao informado").append("\n");
            }
            t.setValor(valor);
            // A zero or negative amount counts as missing, the same as a null one. For example,
            // VALOR 0.0 adds "Valor Nao informado".
            if (t.getValor() == null || t.getValor() <= 0) {
                found.append("Valor Nao informado ").append("\n");
            }
            t.setValorMultaEmbutida(valorMultaEmb);
            t.setValorJurosEmbutido(valorJurosEmb);
            t.setVrJurosDia(valorJurosDia);
            t.setTipoDoc((TipoDoc) find(DAOFactory.getInstance().getDAOTipoDoc(), idTipoDoc));
            if (t.getTipoDoc() == null) {
                found.append("Tipo Documento nao encontrado ").append(idTipoDoc).append("\n");
            }
            // Must run after company, dates, PAG_REC, provision, observation and amount are set on
            // t, because getLancamentoGer reads them from the title.
            t.setLancCtbGerencial(getLancamentoGer(codigoContaGer, codigoCentroCusto, t, found));
            t.setPessoa(getPessoa(cpfCnpj));
            if (t.getPessoa() == null) {
                found.append("Pessoa nao encontrada ").append(cpfCnpj).append("\n");
            }
            // Classification is optional. When the id is absent or not found, the default from the
            // financial options is used.
            if (idClassifPessoa != null) {
                t.setClassificacaoPessoa((ClassificacaoClientes) find(DAOFactory.getInstance().getClassificacaoClientesDAO(), idClassifPessoa));
            }
            if (t.getClassificacaoPessoa() == null) {
                t.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());
            }
            // Every imported title gets the generic person type, whatever the document number
            // looks like.
            t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
            t.setPlanoConta(getPlanoConta(codigoPCContabil));
            if (t.getPlanoConta() == null) {
                found.append("Plano Conta nao encontrada ou inativo: ").append(codigoPCContabil).append("\n");
            }

            // A representative record is created only for a positive id. The commission percentage
            // and base are copied unchecked, and the title gets a one-element list.
            if (idRepresentante != null && idRepresentante > 0) {
                TituloRepresentante tr = new TituloRepresentante();
                tr.setPercComissao(percComissao);
                tr.setRepresentante((Representante) find(DAOFactory.getInstance().getDAORepresentante(), idRepresentante));
                if (tr.getRepresentante() == null) {
                    found.append("Representante nao encontrada ").append(idRepresentante).append("\n");
                }
                tr.setTitulo(t);
                tr.setVrBCComissao(bcComissao);
                List aux = new LinkedList();
                aux.add(tr);
                t.setRepresentantes(aux);
            }

            // Barcode and digitable line are set only when present, so absent columns leave the
            // title's values untouched.
            if (codBarras != null) {
                t.setCodigoDeBarras(codBarras);
            }
            if (linhaDigitavel != null) {
                t.setLinhaDigitavel(linhaDigitavel);
            }

            titulos.add(t);
        }
        return titulos;
    }

    private Object find(CoreBaseDAO dao, Long id) throws ExceptionService {
        // Optional references with no id skip the database lookup and stay null.
        if (id == null) {
            return null;
        }
        return Service.simpleFindByPrimaryKey(dao, id);
    }

    /**
     * Looks up by code first, then by treating the code as a primary key. A non-numeric account code
     * that matches no row makes Long.valueOf throw, and that aborts the whole import.
     */
    private List<LancamentoCtbGerencial> getLancamentoGer(String codigoContaGer, String codigoCentroCusto, Titulo t, StringBuilder found) throws ExceptionService {
        // Both codes are normalized with refina before any lookup.
        codigoContaGer = ToolString.refina(codigoContaGer);
        codigoCentroCusto = ToolString.refina(codigoCentroCusto);

        List<LancamentoCtbGerencial> aux = new ArrayList<LancamentoCtbGerencial>();
        Object planoContaGerencial = Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getPlanoContaGerencialDAO(), "codigo", codigoContaGer, 0);
        if (ToolMethods.isEquals(planoContaGerencial, null)) {
            // Reached only when no row matches by code.
            planoContaGerencial = Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPlanoContaGerencialDAO(), Long.valueOf(codigoContaGer));
        }
        // The entry below is still built when the account is missing; the message added here makes
        // onSave abort anyway.
        if (ToolMethods.isEquals(planoContaGerencial, null)) {
            found.append("Plano de Conta Gerencial nao encontrado ").append(codigoContaGer).append("\n");
        }

        Object centroCusto = Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", codigoCentroCusto, 0);
        if (ToolMethods.isEquals(centroCusto, null)) {
            // Unlike the account code, a non-numeric cost-centre code is tolerated. The cost
            // centre then stays null and no message is added.
            try {
                centroCusto = Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), Long.valueOf(codigoCentroCusto));
            } catch (NumberFormatException ex) {
                centroCusto = null;
            }
        }

        // PAG_REC 0 makes the managerial entry a DEBITO, and any other value, including null,
        // makes it a CREDITO. For example, PAG_REC 1 gives CREDITO. Amount, provision, company and
        // observation come from the title, and the entry type is fixed to competence.
        LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(
                null, t.getDataCadastro(), t.getDataVencimento(),
                ToolMethods.isEquals(t.getPagRec(), (short) 0) ? EnumLancamentoCTBGerencial.DEBITO.getValue() : EnumLancamentoCTBGerencial.CREDITO.getValue(),
                (Empresa) t.getEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(),
                t.getObservacao(), (PlanoContaGerencial) planoContaGerencial, t.getProvisao(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                (CentroCusto) centroCusto, t.getValor(), null);

        aux.add(l);
        // Always a single-entry list.
        return aux;
    }

    /**
     * Looks up the person by document number twice: first as normalized, then with leading zeros
     * removed. For example, "00123456000190" is retried as "123456000190". Returns null when
     * neither form matches, and the caller records that.
     */
    private Pessoa getPessoa(String cpfCnpj) throws ExceptionService {
        cpfCnpj = ToolString.refina(cpfCnpj);
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("cnpj", cpfCnpj);
        Pessoa pes = (Pessoa) ServiceFactory.getPessoaService().execute(cq, "findPessoaPorCnpj");
        if (pes != null) {
            return pes;
        }
        cpfCnpj = ToolString.removerZerosAEsquerda(cpfCnpj);
        cq.setAttribute("cnpj", cpfCnpj);
        pes = (Pessoa) ServiceFactory.getPessoaService().execute(cq, "findPessoaPorCnpj");
        return pes;
    }

    /**
     * Looks up the accounting plan by code, then by the code read as a primary key. An inactive
     * account (ativo equal to NAO) shows an error dialog and yields null, and the caller adds its
     * own message. Because the dialog opens per row, a batch with many inactive accounts shows it
     * repeatedly.
     */
    private PlanoConta getPlanoConta(String codigoPCContabil) throws ExceptionService {
        PlanoConta found = (PlanoConta) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOPlanoConta(), "codigo", codigoPCContabil, 0);
        if (found != null) {
            if (!ToolMethods.isEquals(found.getAtivo(), EnumConstantsMentorSimNao.NAO.getValue())) {
                return found;
            } else {
                DialogsHelper.showError("Plano de Contas Inativo!");
                return null;
            }
        }
        try {
            // A non-numeric code makes Long.valueOf throw. The exception is only printed, and
            // found stays null from the failed code lookup.
            found = (PlanoConta) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPlanoConta(), Long.valueOf(codigoPCContabil));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (found != null && ToolMethods.isEquals(found.getAtivo(), EnumConstantsMentorSimNao.NAO.getValue())) {
            DialogsHelper.showError("Plano de Contas Inativo!");
            return null;
        }
        return found;
    }

    private void geraLancamentosContabeisTitulos(List<Titulo> titulos) throws ExceptionInvalidData {
        for (Titulo t : titulos) {
            // Each title gets its additional accounting entry from the CompLancamentoTitulo bean,
            // with the title's observation as the text. Titles are processed in list order, and
            // the first failure stops the rest.
            getBean(CompLancamentoTitulo.class).gerarLancContabilAdicionalDocFinanceiro(t, t.getObservacao());
        }
    }
}
