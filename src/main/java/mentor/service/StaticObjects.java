/*
 * Holds the session's logged user, logged company and web token as static state, and gives the
 * rest of the client one place to fetch per-company option records. Most option getters delegate
 * each call to the DataCacheService bean taken from the application context, passing the logged
 * company. Depending on the getter or its flag, a not-found exception from that service becomes
 * null, a dialog or a rethrow. A few records, such as the accounting, financial and HR company
 * data, transport accounting, commerce order, search, R1000 and billing-client options, are
 * queried through Service and the DAO factories instead, and stay in static fields until clear()
 * resets them. setLogedEmpresa and setLogedUsuario need to run first, because the getters key on
 * getLogedEmpresa() or getUsuario(). Errors other than not-found are logged, shown in an info
 * dialog and rethrown as RuntimeException with the cause message appended.
 */
package mentor.service;

import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesContabeisEmp;
import com.touchcomp.basementor.model.vo.OpcoesCtf;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoCliente;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementor.model.vo.OpcoesIntegracaoPonto;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.OpcoesPatrimonio;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesPesquisa;
import com.touchcomp.basementor.model.vo.OpcoesRH;
import com.touchcomp.basementor.model.vo.OpcoesRelacionamento;
import com.touchcomp.basementor.model.vo.OpcoesSistema;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.WmsOpcoes;
import com.touchcomp.basementorclientwebservices.certificado.CertificadoConfClienteWebservice;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjectNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.basementorservice.data.DataCacheService;
import com.touchcomp.basementorservice.helpers.impl.usuario.HelperUsuario;
import com.touchcomp.basementorservice.service.impl.usuario.ServiceUsuarioImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Esta classe é usada somente para controlar instâncias estáticas de objetos na mentor !
 *
 */
public class StaticObjects {

    /**
     * Logged user. It is set by setLogedUsuario and replaced by reloadUser, and clear() does not
     * reset it.
     */
    private static Usuario usuario;
    /**
     * Logged company, used as the key for the company-scoped lookups. It is set by
     * setLogedEmpresa, and clear() does not reset it.
     */
    private static Empresa empresa;
    /**
     * Filled by getEmpresaContabil on the first call made while a company is logged. It is reused
     * until clear() sets it back to null.
     */
    private static EmpresaContabilidade empresaContabil;
    /**
     * Lazily filled by getEmpresaFinanceiro and reused until clear().
     */
    private static EmpresaFinanceiro empresaFinanceiro;
    /**
     * Lazily filled by getEmpresaRh and reused until clear().
     */
    private static EmpresaRh empresaRh;
    /**
     * Publicly writable date shared across the client; the only thing this class does with it is
     * set it to null in clear().
     */
    public static Date date;

    private static final TLogger logger = TLogger.get(StaticObjects.class);
    /**
     * Cached by getOpcoesContTransp, which looks it up by the logged company's group rather than
     * by the company itself.
     */
    private static OpcoesContTransp opcoesContTransp;
    /**
     * Cached by getOpcoesPedidoComercio until clear() sets it to null.
     */
    private static OpcoesPedidoComercio opcoesPedidoComercio;
    /**
     * Search options of the logged user. reloadOpcoesPesquisa or clear() resets it, and
     * getOpcoesPesquisa creates it with defaults if no record exists.
     */
    private static OpcoesPesquisa opcoesPesquisa;
    /**
     * Cached by getReinfR1000. It stays null when no record exists, so the next call queries
     * again.
     */
    private static R1000 reinfR1000;
    /**
     * Cached by getOpcoesFaturamentoCliente from the first row of a find-all query, not from a
     * per-company lookup.
     */
    private static OpcoesFaturamentoCliente opcoesFaturamentoCliente;
    /**
     * Token that this class only sets and reads; clear() leaves it untouched.
     */
    private static String webUserToken;

    /**
     * Looks the DataCacheService bean up from the context on every call instead of holding it.
     * This is why the getters that test it for null can return null whenever the lookup yields
     * nothing.
     */
    private static DataCacheService getDataCacheService() {
        return (DataCacheService) Context.get(DataCacheService.class);
    }

    /**
     * Delegates to the data cache, keyed by the logged company. On a not-found exception it passes
     * null to check, so type alone decides the outcome. NOTHING returns null quietly. SHOW_MESSAGE
     * shows "Informe as Opções de Faturamento" and returns null. THROW_EXCEPTION throws a
     * RuntimeException with that text. Any other failure is shown and wrapped, with the cause
     * message appended right after the period.
     */
    public static OpcoesFaturamento getOpcoesFaturamento(OpcaoGetOpcoes type) {
        try {
            OpcoesFaturamento op = getDataCacheService().getOpcoesFaturamento(getLogedEmpresa());
            return op;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            check(null, type, "Opções de Faturamento");
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de Faturamento." + ex.getMessage());
        }
    }

    /**
     * Defaults to SHOW_MESSAGE, so a missing record gives a dialog and a null return rather than
     * an exception.
     */
    public static OpcoesFaturamento getOpcoesFaturamento() {
        return getOpcoesFaturamento(OpcaoGetOpcoes.SHOW_MESSAGE);
    }

    /**
     * Same flow as getOpcoesFaturamento, with the Locação label passed to check.
     */
    public static OpcoesLocacao getOpcoesLocacao(OpcaoGetOpcoes type) {
        try {
            OpcoesLocacao op = getDataCacheService().getOpcoesLocacao(getLogedEmpresa());
            return op;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            check(null, type, "Opções de Locação");
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de Locação." + ex.getMessage());
        }
    }

    /**
     * Has no separate not-found branch, so any failure from the cache, including a missing record,
     * is shown in a dialog and wrapped in RuntimeException. The tipo argument chooses which of the
     * logged company's proxies is returned.
     */
    public static Proxy getProxy(EnumConstTipoProxy tipo) {
        try {
            Proxy op = getDataCacheService().getProxy(getLogedEmpresa(), tipo);
            return op;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar os Proxies." + ex.getMessage());
        }
    }

    /**
     * Defaults to SHOW_MESSAGE, so a missing record gives a dialog and null.
     */
    public static OpcoesLocacao getOpcoesLocacao() {
        return getOpcoesLocacao(OpcaoGetOpcoes.SHOW_MESSAGE);
    }

    /**
     * Follows the getOpcoesFaturamento pattern against the transport billing record, and labels
     * the check message Faturamento Transporte.
     */
    public static OpcoesFaturamentoTransp getOpcoesFaturamentoTransp(OpcaoGetOpcoes type) {
        try {
            return getDataCacheService().getOpcoesFaturamentoTransporte(getLogedEmpresa());
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            check(null, type, "Opções de Faturamento Transporte");
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de Faturamento." + ex.getMessage());
        }
    }

    /**
     * Defaults to SHOW_MESSAGE for the transport billing record.
     */
    public static OpcoesFaturamentoTransp getOpcoesFaturamentoTransp() {
        return getOpcoesFaturamentoTransp(OpcaoGetOpcoes.SHOW_MESSAGE);
    }

    /**
     * Obtem opcoes de relacionamento
     *
     * @return
     */
    public static OpcoesRelacionamento getOpcoesRelacionamento() {
        // Not-found always shows the registration prompt and returns null. No flag silences it, so
        // callers must handle a null result.
        try {
            OpcoesRelacionamento opRelac = getDataCacheService().getOpcoesRelacionamento(getLogedEmpresa());
            return opRelac;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Primeiro cadastre as opções de relacionamento.");
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de relacionamento." + ex.getMessage());
        }
    }

    /**
     * Obtem opcoes de venda
     *
     * @return
     */
    public static OpcoesVendas getOpcoesVendas() {
        // Same handling as getOpcoesRelacionamento: a missing sales record always prompts and
        // returns null.
        try {
            OpcoesVendas op = getDataCacheService().getOpcoesVendas(getLogedEmpresa());
            return op;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Primeiro cadastre as opções de vendas.");
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de vendas." + ex.getMessage());
        }
    }

    /**
     * Not-found is only logged and leaves op null, with no dialog. This lookup takes no company
     * argument.
     */
    public static OpcoesSistema getOpcoesSistema() {
        OpcoesSistema op = null;
        try {
            op = getDataCacheService().getOpcoesSistema();
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções do sistema." + ex.getMessage());
        }
        return op;
    }

    /**
     * Obtem a empresa contabilidade
     *
     * @return
     */
    public static EmpresaContabilidade getEmpresaContabil() {
        // Runs the query only while the cached value is null and a company is logged. With no
        // company it returns the current field, which is null on a fresh session, without any
        // dialog. The first matching row is taken and passed through Service.initialize before it
        // is cached.
        if (empresaContabil == null && StaticObjects.getLogedEmpresa() != null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if (aux != null && !aux.isEmpty()) {
                    empresaContabil = (EmpresaContabilidade) aux.get(0);
                    Service.initialize(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO(), empresaContabil, 1);
                } else {
                    // An empty result shows the error and throws. The field stays null, so the
                    // next call queries again.
                    DialogsHelper.showError("Primeiro, cadastre uma Empresa Contábil para a empresa logada.");
                    throw new RuntimeException("Primeiro, cadastre uma Empresa Contábil para a empresa logada.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Empresa Contabilidade." + ex.getMessage());
                throw new RuntimeException("Erro ao pesquisar a Empresa Contabilidade.");
            }
        }
        return empresaContabil;
    }

    /**
     * Does the same lookup and shares the same cached field as the no-argument version, so
     * whichever is called first fills it for both.
     */
    public static EmpresaContabilidade getEmpresaContabil(boolean showEx) {
        if (empresaContabil == null && StaticObjects.getLogedEmpresa() != null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if (aux != null && !aux.isEmpty()) {
                    empresaContabil = (EmpresaContabilidade) aux.get(0);
                    Service.initialize(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO(), empresaContabil, 1);
                } else {
                    DialogsHelper.showError("Primeiro, cadastre uma Empresa Contábil para a empresa logada.");
                    throw new RuntimeException("Primeiro, cadastre uma Empresa Contábil para a empresa logada.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Empresa Contabilidade." + ex.getMessage());
                throw new RuntimeException("Erro ao pesquisar a Empresa Contabilidade.");
            }
        }
        return empresaContabil;
    }

    /**
     * Obtem a empresa financeiro
     *
     * @return
     */
    public static EmpresaFinanceiro getEmpresaFinanceiro() {
        // Same lazy pattern as getEmpresaContabil, for the financial company record. Once cached,
        // later calls return it without querying until clear().
        if (empresaFinanceiro == null && StaticObjects.getLogedEmpresa() != null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getEmpresaFinanceiroDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);

                if (aux != null && !aux.isEmpty()) {
                    empresaFinanceiro = (EmpresaFinanceiro) aux.get(0);
                    Service.initialize(CoreDAOFactory.getInstance().getEmpresaFinanceiroDAO(), empresaFinanceiro, 1);
                } else {
                    // An empty result shows and throws, and leaves the field null for a retry on
                    // the next call.
                    DialogsHelper.showError("Primeiro, cadastre uma Empresa Financeira para a empresa logada.");
                    throw new RuntimeException("Primeiro, cadastre uma Empresa Financeira para a empresa logada.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Empresa Financeira." + ex.getMessage());
                throw new RuntimeException("Erro ao pesquisar a Empresa Financeira.");
            }
        }
        return empresaFinanceiro;
    }

    public static EmpresaRh getEmpresaRh() {
        // Same lazy pattern for the HR company record. It queries only while the field is null and
        // a company is logged.
        if (empresaRh == null && StaticObjects.getLogedEmpresa() != null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getEmpresaRhDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
                if (aux != null && !aux.isEmpty()) {
                    empresaRh = (EmpresaRh) aux.get(0);
                    Service.initialize(CoreDAOFactory.getInstance().getEmpresaRhDAO(), empresaRh, 1);
                } else {
                    DialogsHelper.showError("Primeiro, cadastre uma Empresa RH para a empresa logada.");
                    throw new RuntimeException("Primeiro, cadastre uma Empresa RH para a empresa logada.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Empresa RH." + ex.getMessage());
                throw new RuntimeException("Erro ao pesquisar a Empresa RH.");
            }
        }
        return empresaRh;
    }

    /**
     * Obtem opcoes de integracao de ponto
     *
     * @return
     */
    public static OpcoesIntegracaoPonto getOpcoesIntegracaoPonto() {
        // A missing time-clock integration record shows a prompt and returns null.
        try {
            OpcoesIntegracaoPonto oipEmpresa = getDataCacheService().getOpcoesIntegracaoPonto(getLogedEmpresa());
            return oipEmpresa;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Primeiro cadastre as Opções de Integração de Ponto.");
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as Opções de Integração de Ponto." + ex.getMessage());
        }
    }

    /**
     * Obtem opcoes de PCP
     *
     * @return
     */
    public static OpcoesPCP getOpcoesPCP() {
        // Shows the not-found prompt by default.
        return getOpcoesPCP(true);
    }

    public static OpcoesPCP getOpcoesPCP(boolean showMessage) {
        // Returns null without any lookup when the context yields no cache service. Several
        // getters below start with the same test.
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesPCP op = getDataCacheService().getOpcoesPCP(getLogedEmpresa());
            return op;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            // showMessage only controls the prompt; the return value is null either way.
            if (showMessage) {
                DialogsHelper.showInfo("Primeiro cadastre as opções de PCP.");
            }
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de PCP." + ex.getMessage());
        }
    }

    /**
     * A missing record propagates here. The not-found exception is logged and rethrown unchanged,
     * and because its catch comes first, the generic branch never wraps it.
     */
    public static OpcoesManutencEquip getOpcoesManutencEquip() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesManutencEquip op = getDataCacheService().getOpcoesManutencaoEquip(getLogedEmpresa());
            return op;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de PCP." + ex.getMessage());
        }
    }

    /**
     * throwex chooses between rethrowing the not-found exception and returning null. Other
     * failures are always shown and wrapped.
     */
    public static OpcoesCompraSuprimentos getOpcoesCompraSuprimentos(boolean throwex) {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesCompraSuprimentos op = getDataCacheService().getOpcoesCompraSuprimentos(getLogedEmpresa());
            return op;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            if (throwex) {
                throw ex;
            }
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de compras/suprimentos." + ex.getMessage());
        }
    }

    /**
     * Same flag handling as getOpcoesCompraSuprimentos, for the HR options.
     */
    public static OpcoesRH getOpcoesRH(boolean throwex) {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesRH op = getDataCacheService().getOpcoesRH(getLogedEmpresa());
            return op;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            if (throwex) {
                throw ex;
            }
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de RH." + ex.getMessage());
        }
    }

    /**
     * Defaults to rethrowing when the purchasing record is missing.
     */
    public static OpcoesCompraSuprimentos getOpcoesCompraSuprimentos() {
        return getOpcoesCompraSuprimentos(true);
    }

    /**
     * A missing NFSe billing record is logged and rethrown to the caller.
     */
    public static OpcoesFaturamentoNFSe getOpcoesFaturamentoNFSE() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesFaturamentoNFSe op = getDataCacheService().getOpcoesFaturamentoNFSe(StaticObjects.getLogedEmpresa());
            return op;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de RPS/NFSe." + ex.getMessage());
        }
    }

    /**
     * Drops only the cached search options, so the next getOpcoesPesquisa call queries them, or
     * creates them, again.
     */
    public static void reloadOpcoesPesquisa() {
        opcoesPesquisa = null;
    }

    /**
     * Obtem OpcoesPesquisa do usuario logado
     *
     * @return
     */
    public static OpcoesPesquisa getOpcoesPesquisa() {
        // Returns null before any query when there is no user or the user's identifier is null or
        // 0. A user without a stored identifier therefore never gets a search record created.
        if (StaticObjects.getUsuario() == null || StaticObjects.getUsuario().getIdentificador() == null || StaticObjects.getUsuario().getIdentificador() == 0) {
            return null;
        }
        if (opcoesPesquisa == null && StaticObjects.getUsuario() != null) {

            try {
                // Expects a single record per user, matched on the usuario property.
                opcoesPesquisa = (OpcoesPesquisa) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOOpcoesPesquisa(), "usuario", StaticObjects.getUsuario(), 0);
                if (opcoesPesquisa == null) {
                    // When none exists, a default record is built: automatic search off (0), a
                    // delay of 3 seconds, bound to the logged user. The instance returned by
                    // simpleSave is the one that gets cached.
                    opcoesPesquisa = new OpcoesPesquisa();
                    opcoesPesquisa.setEfetuarPesquisaAuto((short) 0);
                    opcoesPesquisa.setTempoSegPesqAuto((short) 3);
                    opcoesPesquisa.setUsuario(StaticObjects.getUsuario());
                    opcoesPesquisa = (OpcoesPesquisa) Service.simpleSave(DAOFactory.getInstance().getDAOOpcoesPesquisa(), opcoesPesquisa);
                }
            } catch (ExceptionService ex) {
                // A lookup or save failure is shown but not thrown. The method then returns
                // whatever the field holds, which may be null.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de Pesquisa." + ex.getMessage());
            }
        }
        return opcoesPesquisa;

    }

    public static Usuario getUsuario() {
        return usuario;
    }

    public static Grupo getGrupoUsuario() {
        // Resolves the group from the logged user's basic user and the logged company through
        // HelperUsuario. usuario is dereferenced directly, so a logged user is required.
        return Context.get(HelperUsuario.class).getGrupo(usuario.getUsuarioBasico(), empresa);
    }

    public static void setLogedUsuario(Usuario aUsuario) {
        usuario = aUsuario;
    }

    public static Empresa getLogedEmpresa() {
        return empresa;
    }

    /**
     * Changing the company does not reset the field-cached records. Those keep the values loaded
     * for the previous company until clear() runs.
     */
    public static void setLogedEmpresa(Empresa aEmpresa) {
        empresa = aEmpresa;
    }

    public static OpcoesFinanceiras getOpcaoFinanceira(boolean throwEx) {
        // Returns null early when there is no cache service or no logged company.
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            if (getLogedEmpresa() == null) {
                return null;
            }
            return getDataCacheService().getOpcoesFinanceiras(getLogedEmpresa());
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            // throwEx decides whether a missing record is rethrown or turned into null.
            if (throwEx) {
                throw ex;
            } else {
                return null;
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções financeiras." + ex.getMessage());
        }
    }

    /**
     * Defaults to rethrowing a missing financial record.
     */
    public static OpcoesFinanceiras getOpcaoFinanceira() {
        return getOpcaoFinanceira(true);
    }

    public static OpcoesContTransp getOpcoesContTransp() {
        // Looks the record up by the logged company's group. An empty result only shows an error
        // and returns null without throwing, so every later call queries again until a record
        // exists. A service error is also shown and not thrown.
        if (opcoesContTransp == null && getLogedEmpresa() != null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOOpcoesContabeisTransp(), "grupoEmpresa", getLogedEmpresa().getGrupoEmpresa(), 0, null, true);
                if (aux != null && !aux.isEmpty()) {
                    opcoesContTransp = (OpcoesContTransp) aux.get(0);
                } else {
                    DialogsHelper.showError("Primeiro informe as Opções Contabilizacao Transportes.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as opções de Contabilizacao Transportes." + ex.getMessage());
            }
        }
        return opcoesContTransp;
    }

    /**
     * A missing manifest billing record is only logged, and null is returned with no dialog.
     */
    public static OpcoesFaturamentoManifestoCte getOpcoesFaturamentoManifestoCte() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesFaturamentoManifestoCte temp = getDataCacheService().getOpcoesFaturamentoManifestoCte(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções Faturamento MDFe." + ex.getMessage());
        }
    }

    public static void clear() {
        // Reloads the data cache, sets every field-cached record and the shared date to null, then
        // destroys the certificate client state, so later getter calls rebuild from the database.
        // The logged user, logged company and web token are kept. The cache service is
        // dereferenced here without the null test the getters use, so it must be present.
        getDataCacheService().reloadCache();
        empresaContabil = null;
        empresaFinanceiro = null;
        empresaRh = null;
        date = null;
        opcoesContTransp = null;
        opcoesPedidoComercio = null;
        opcoesPesquisa = null;
        reinfR1000 = null;
        opcoesFaturamentoCliente = null;
        CertificadoConfClienteWebservice.destroy();
    }

    /**
     * A missing asset options record is rethrown after logging.
     */
    public static OpcoesPatrimonio getOpcoesPatrimonio() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesPatrimonio temp = getDataCacheService().getOpcoesPatrimonio(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções Patrimonio." + ex.getMessage());
        }
    }

    public static OpcoesPedidoComercio getOpcoesPedidoComercio() {
        // A missing record shows an error and throws, which keeps the field null. A service error
        // is shown but not thrown, and the method then returns null.
        if (opcoesPedidoComercio == null && getLogedEmpresa() != null) {
            try {
                opcoesPedidoComercio = (OpcoesPedidoComercio) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOOpcoesPedidoComercio(), "empresa", getLogedEmpresa(), 0);
                if (opcoesPedidoComercio == null) {
                    DialogsHelper.showError("Primeiro informe as Opções pedido comercio.");
                    throw new RuntimeException("Primeiro informe as Opções pedido comercio.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Opções de Pedido do Comercio!");
            }
        }
        return opcoesPedidoComercio;
    }

    /**
     * A missing certificate configuration is rethrown after logging.
     */
    public static ConfiguracaoCertificado getConfiguracoesCertificado() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            ConfiguracaoCertificado temp = getDataCacheService().getConfiguracaoCertificado(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as configurações Certificado." + ex.getMessage());
        }
    }

    /**
     * A missing management options record quietly gives null.
     */
    public static OpcoesGerenciais getOpcoesGerenciais() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesGerenciais temp = getDataCacheService().getOpcoesGerenciais(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções de gerenciais." + ex.getMessage());
        }
    }

    public static DefaultBIParamsMap<String, Object> getRepoObjects() {
        // Builds the default BI parameter map from the logged company, user and group with an
        // empty data array. Because it calls getGrupoUsuario, a logged user is required.
        return CompBIDefaultParams.getDefParamsMap(getLogedEmpresa(), getUsuario(), getGrupoUsuario(), new Object[]{});
    }

    public static DefaultBIParamsMap<String, Object> getRepoObjects(Object... data) {
        // Same as the no-argument form, but forwards the varargs as the extra data.
        return CompBIDefaultParams.getDefParamsMap(getLogedEmpresa(), getUsuario(), getGrupoUsuario(), data);
    }

    /**
     * A missing eSocial options record quietly gives null.
     */
    public static OpcoesESocial getOpcoesESocial() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesESocial temp = getDataCacheService().getOpcoesESocial(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções ESocial." + ex.getMessage());
        }
    }

    public static R1000 getReinfR1000() {
        // An empty result is only written to the log, without a dialog, and null is returned. The
        // query runs again on later calls while the field stays null.
        if (reinfR1000 == null && getLogedEmpresa() != null) {
            try {
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOR1000(), "empresa", getLogedEmpresa(), 0, null, true);
                if (aux != null && !aux.isEmpty()) {
                    reinfR1000 = (R1000) aux.get(0);
                } else {
                    logger.error("Primeiro preencha o registro R-1000");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o R-1000." + ex.getMessage());
            }
        }
        return reinfR1000;
    }

    /**
     * Does nothing when opcoes is non-null. When it is null: THROW_EXCEPTION throws with "Informe
     * as " followed by the label; SHOW_MESSAGE shows that same text in an info dialog; NOTHING
     * matches no case and returns without action. A null type makes the enum switch throw
     * NullPointerException.
     */
    private static void check(Object opcoes, OpcaoGetOpcoes type, String toString) {
        if (opcoes != null) {
            return;
        }
        switch (type) {
            case THROW_EXCEPTION:
                throw new RuntimeException("Informe as " + toString);
            case SHOW_MESSAGE:
                DialogsHelper.showInfo("Informe as " + toString);
                break;
        }
    }

    /**
     * Uses the cache's group-level accounting lookup, which still receives the logged company. A
     * missing record gives null.
     */
    public static OpcoesContabeis getOpcoesContabeis() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesContabeis temp = getDataCacheService().getOpcoesContabeisGrEmp(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções Contábeis." + ex.getMessage());
        }
    }

    /**
     * Company-level counterpart of getOpcoesContabeis; a missing record gives null.
     */
    public static OpcoesContabeisEmp getOpcoesContabeisEmp() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesContabeisEmp temp = getDataCacheService().getOpcoesContabeisEmp(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções Contábeis." + ex.getMessage());
        }
    }

    /**
     * A missing NFCe options record quietly gives null.
     */
    public static NFCeOpcoes getOpcoesNFCe() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            NFCeOpcoes temp = getDataCacheService().getOpcoesNFCe(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções NFCe." + ex.getMessage());
        }
    }

    /**
     * throwEx decides between rethrowing a missing stock record and returning null.
     */
    public static OpcoesEstoque getOpcoesEstoque(boolean throwEx) {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesEstoque temp = getDataCacheService().getOpcoesEstoque(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            if (throwEx) {
                throw ex;
            } else {
                return null;
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções Estoque." + ex.getMessage());
        }
    }

    /**
     * Passes the logged company's group, not the company. With no logged company, the
     * getGrupoEmpresa call throws inside the try and reaches the generic branch, which shows a
     * dialog and wraps the error in a RuntimeException.
     */
    public static OpcoesImpostos getOpcoesImpostosGrEmp() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesImpostos temp = getDataCacheService().getOpcoesImpostosGrEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções Impostos." + ex.getMessage());
        }
    }

    /**
     * Company-level tax options; a missing record gives null.
     */
    public static OpcoesImpostosEmp getOpcoesImpostosEmp() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesImpostosEmp temp = getDataCacheService().getOpcoesImpostosEmpresa(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções Impostos." + ex.getMessage());
        }
    }

    /**
     * A missing fiscal ticket options record quietly gives null.
     */
    public static OpcoesTicketFiscal getOpcoesTicketFiscal() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesTicketFiscal temp = getDataCacheService().getOpcoesTicketFiscal(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções Ticket Fiscal." + ex.getMessage());
        }
    }

    /**
     * A missing CTF options record quietly gives null.
     */
    public static OpcoesCtf getOpcoesCtf() {
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            OpcoesCtf temp = getDataCacheService().getOpcoesCtf(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as Opções CTF." + ex.getMessage());
        }
    }

    public static OpcoesFaturamentoCliente getOpcoesFaturamentoCliente(OpcaoGetOpcoes type) {
        // Loads all billing-client records and caches the first, whatever company it belongs to; a
        // logged company is still required before the query runs. check receives that first
        // element, so it returns at once when the element is non-null. With an empty list nothing
        // is shown, null is returned and the query repeats on the next call. Service errors are
        // logged and wrapped without a dialog.
        if (opcoesFaturamentoCliente == null && getLogedEmpresa() != null) {
            try {
                List lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOOpcoesFaturamentoCliente());
                if (lista != null && !lista.isEmpty()) {
                    opcoesFaturamentoCliente = (OpcoesFaturamentoCliente) lista.get(0);
                    check(opcoesFaturamentoCliente, type, "Opções de Faturamento Cliente");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new RuntimeException("Erro ao pesquisar as opções de Faturamento de Cliente." + ex.getMessage());
            }
        }
        return opcoesFaturamentoCliente;
    }

    public static WmsOpcoes getWmsOpcoes() {
        // A missing WMS options record quietly gives null.
        if (getDataCacheService() == null) {
            return null;
        }
        try {
            WmsOpcoes temp = getDataCacheService().getWmsOpcoes(StaticObjects.getLogedEmpresa());
            return temp;
        } catch (ExceptionObjectNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            throw new RuntimeException("Erro ao pesquisar as opções WMS." + ex.getMessage());
        }
    }

    /**
     * Defaults to SHOW_MESSAGE for the billing-client options.
     */
    public static OpcoesFaturamentoCliente getOpcoesFaturamentoCliente() {
        return getOpcoesFaturamentoCliente(OpcaoGetOpcoes.SHOW_MESSAGE);
    }

    public static void setWebUserToken(String token) {
        webUserToken = token;
    }

    public static String getWebUserToken() {
        return webUserToken;
    }

    public static void reloadUser() {
        // Reloads the logged user from ServiceUsuarioImpl by its identifier and replaces the held
        // instance. usuario is dereferenced, so a logged user is required.
        usuario = Context.get(ServiceUsuarioImpl.class).get(usuario.getIdentificador());
    }

    /**
     * Tells check what to do when an options record is missing: NOTHING stays silent,
     * THROW_EXCEPTION throws, and SHOW_MESSAGE shows an info dialog.
     */
    public enum OpcaoGetOpcoes {
        NOTHING,
        THROW_EXCEPTION,
        SHOW_MESSAGE

    }

}
