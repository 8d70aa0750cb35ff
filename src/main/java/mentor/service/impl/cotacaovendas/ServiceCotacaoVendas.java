/*
 * Handles sales quotations. It updates a quotation's situation and builds a JasperReports listing
 * from filter attributes. It also lists withdrawal reasons in a date range and fetches a
 * quotation's revisions. Saving a quotation copies a withdrawal onto its pre-quotation. Deleting
 * one first resets the pre-quotation's send date. Every method reads its input from attributes of
 * the CoreRequestContext and hands the work to a DAO or to CotacaoVendasUtilities.
 */
package mentor.service.impl.cotacaovendas;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.PreCotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.utilities.cotacaovendas.CotacaoVendasUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceCotacaoVendas extends CoreService {

    /**
     * Each constant holds the name of one of the public methods below.
     */
    public static final String ATUALIZAR_SITUACAO_COT_VENDAS = "atualizarSituacaoCotacaoVendas";
    public static final String GERAR_LISTAGEM_COTACAO_VENDAS = "gerarListagemCotacaoVendas";
    public static final String FIND_MOTIVO_DESISTENCIA_COTACAO_VENDAS = "findMotivoDesistenciaCotacaoVendas";
    public static final String SALVAR_COTACAO_VENDA = "salvarCotacaoVenda";
    public static final String BUSCAR_COTACOES_REVISAO = "buscarCotacoesRevisao";
    public static final String DELETE_COTACAO_VENDAS = "deleteCotacaoVendas";

    /**
     * Returns Boolean.TRUE whenever the DAO call returns normally; a failure can only surface as
     * an exception.
     */
    public Boolean atualizarSituacaoCotacaoVendas(CoreRequestContext request) throws ExceptionService {
        SituacaoCotacaoVendas situacaoCotacaoVendas = (SituacaoCotacaoVendas) request.getAttribute("situacaoCotacaoVendas");
        CotacaoVendas cotacaoVendas = (CotacaoVendas) request.getAttribute("cotacaoVendas");

        DAOFactory.getInstance().getDAOCotacaoVendas().atualizarSituacaoCotacaoVendas(cotacaoVendas, situacaoCotacaoVendas);

        return Boolean.TRUE;
    }

    /**
     * Each filter is a Short flag together with an initial and final bound, and for clients,
     * representatives and situations also the matching names. The flag, initial and final values
     * are read from upper-case attribute keys. Absent attributes are passed on as null.
     */
    public JasperPrint gerarListagemCotacaoVendas(CoreRequestContext request) throws ExceptionService {

        Short filtrarCliente = (Short) request.getAttribute("FILTRAR_CLIENTE");
        Long clienteInicial = (Long) request.getAttribute("CLIENTE_INICIAL");
        Long clienteFinal = (Long) request.getAttribute("CLIENTE_FINAL");
        String nomeClienteInicial = (String) request.getAttribute("NOME_CLIENTE_INICIAL");
        String nomeClienteFinal = (String) request.getAttribute("NOME_CLIENTE_FINAL");

        Short filtrarRepresentante = (Short) request.getAttribute("FILTRAR_REPRESENTANTE");
        Long representanteInicial = (Long) request.getAttribute("REPRESENTANTE_INICIAL");
        Long representanteFinal = (Long) request.getAttribute("REPRESENTANTE_FINAL");
        String nomeRepresentanteInicial = (String) request.getAttribute("NOME_REPRESENTANTE_INICIAL");
        String nomeRepresentanteFinal = (String) request.getAttribute("NOME_REPRESENTANTE_FINAL");

        Short filtrarApenasCotacao = (Short) request.getAttribute("FILTRAR_APENAS_COTACAO");

        Short filtrarData = (Short) request.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Short tipoData = (Short) request.getAttribute("TIPO_DATA");

        Short filtrarEmpresa = (Short) request.getAttribute("FILTRAR_EMPRESA");
        Long empresaInicial = (Long) request.getAttribute("EMPRESA_INICIAL");
        Long empresaFinal = (Long) request.getAttribute("EMPRESA_FINAL");

        Short filtrarSitCotacaoVendas = (Short) request.getAttribute("FILTRAR_SIT_COT_VENDAS");
        Long sitCotacaoVendasInicial = (Long) request.getAttribute("SIT_COT_VENDAS_INICIAL");
        Long sitCotacaoVendasFinal = (Long) request.getAttribute("SIT_COT_VENDAS_FINAL");
        String nomeSitCotVendasInicial = (String) request.getAttribute("NOME_SIT_COT_VENDAS_INICIAL");
        String nomeSitCotVendasFinal = (String) request.getAttribute("NOME_SIT_COT_VENDAS_FINAL");

        String ordenacao = (String) request.getAttribute("ORDENACAO");

        String fecho = (String) request.getAttribute("FECHO");

        Short tipoCotacao = (Short) request.getAttribute("TIPO_COTACAO");

        // The argument order must match the utility's parameter list. filtrarApenasCotacao is read
        // near the top but passed last, after tipoCotacao.
        return new CotacaoVendasUtilities().gerarListagemCotacaoVendas(

                filtrarCliente, clienteInicial, clienteFinal, nomeClienteInicial,
                nomeClienteFinal, filtrarRepresentante, representanteInicial,
                representanteFinal, nomeRepresentanteInicial, nomeRepresentanteFinal,
                filtrarData, dataInicial, dataFinal, tipoData,
                filtrarEmpresa, empresaInicial, empresaFinal,
                filtrarSitCotacaoVendas, sitCotacaoVendasInicial, sitCotacaoVendasFinal,
                nomeSitCotVendasInicial, nomeSitCotVendasFinal, ordenacao, fecho, tipoCotacao,
                filtrarApenasCotacao
        );
    }

    /**
     * Returns an untyped List straight from the DAO query bounded by dataInicial and dataFinal.
     */
    public List findMotivoDesistenciaCotacaoVendas(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        return DAOFactory.getInstance().getDAOCotacaoVendas().findMotivoDesistencia(dataInicial, dataFinal);
    }

    public CotacaoVendas salvarCotacaoVenda(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        CotacaoVendas cotacao = (CotacaoVendas) request.getAttribute("cotacaoVendas");
        // The quotation is saved first, and the instance returned by saveOrUpdate is the one
        // checked below and returned.
        cotacao = (CotacaoVendas) DAOFactory.getInstance().getDAOCotacaoVendas().saveOrUpdate(cotacao);

        // Propagation happens only when the withdrawal flag equals 1 and a pre-quotation is
        // linked. The flag and the withdrawal reason are copied onto the pre-quotation, which is
        // then updated.
        if (ToolMethods.isEquals(cotacao.getDesistencia(), (short) 1) && !ToolMethods.isEquals(cotacao.getPreCotacaoVenda(), null)) {
            PreCotacaoVendas preCotaca = cotacao.getPreCotacaoVenda();
            preCotaca.setDesistencia((short) 1);
            preCotaca.setMotivoDesistencia(cotacao.getMotivoDesistencia());

            CoreDAOFactory.getInstance().getDAOPreCotacaoVendas().update(preCotaca);
        }
        return cotacao;

    }

    /**
     * Passes the given quotation to the DAO, which returns its revisions.
     */
    public List<CotacaoVendas> buscarCotacoesRevisao(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        CotacaoVendas cotacao = (CotacaoVendas) request.getAttribute("cotacaoVendas");
        List<CotacaoVendas> cotacoes = DAOFactory.getInstance().getDAOCotacaoVendas().buscarCotacoesRevisao(cotacao);
        return cotacoes;
    }

    public void deleteCotacaoVendas(CoreRequestContext request) throws ExceptionDatabase {
        CotacaoVendas vo = (CotacaoVendas) request.getAttribute("cotacaoVendas");
        // When a pre-quotation is linked, its send date is set to null and saved. The link is then
        // cleared on the quotation before the quotation is deleted.
        if(vo.getPreCotacaoVenda() != null){
            vo.getPreCotacaoVenda().setDataEnvio(null);
            DAOFactory.getInstance().getDAOPreCotacaoVendas().saveOrUpdate(vo.getPreCotacaoVenda());
            vo.setPreCotacaoVenda(null);
        }
        DAOFactory.getInstance().getDAOCotacaoVendas().delete(vo);
    }

}
