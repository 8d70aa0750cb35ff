package mentor.service.impl.cte;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.cte.EnumConstFormatoImpressaoCTe;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLCTe;
import com.touchcomp.basementorxml.model.XMLEventoCTe;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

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
     * The state whose tax rules the CT-e follows: where the service starts, that is the sender's
     * state; the company's when the sender has no address.
     */
    public UnidadeFederativa getUnidadeFiscalCTe(RemetenteDestinatarioFrete remDest, Empresa empresa) {
        if (remDest != null && remDest.getPessoaRemetente() != null && remDest.getPessoaRemetente().getEndereco() != null) {
            return remDest.getPessoaRemetente().getEndereco().getCidade().getUf();
        }
        return empresa.getPessoa().getEndereco().getCidade().getUf();
    }

    /**
     * The ICMS incidences a CT-e may carry: situations 00, 20, 40, 41, 51, 60 and 90, by the last
     * two digits of a three-digit code (origin and CST; a CSOSN has four).
     */
    public List<IncidenciaIcms> getIncidenciasIcmsCTe() throws ExceptionService {
        List<String> situacoes = Arrays.asList("00", "20", "40", "41", "51", "60", "90");
        List<IncidenciaIcms> ret = new ArrayList<>();
        for (Object o : CoreService.simpleFindAll(new CoreBaseDAO(IncidenciaIcms.class), "codigo")) {
            IncidenciaIcms inc = (IncidenciaIcms) o;
            String codigo = inc.getCodigo();
            if (codigo != null && codigo.length() == 3 && situacoes.contains(codigo.substring(codigo.length() - 2))) {
                ret.add(inc);
            }
        }
        return ret;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The random numeric code of the access key (cCT): eight digits.
     */
    public static Integer getNrAleatorio() {
        return RANDOM.nextInt(100000000);
    }

    /**
     * The stored XML of the CT-e, or null when it has none.
     */
    public static XMLCTe findXMLCTe(Cte cte) {
        if (cte == null || cte.getIdentificador() == null) {
            return null;
        }
        return (XMLCTe) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLCTe x where x.idCTe = :id order by x.identificador desc")
                .setParameter("id", cte.getIdentificador())
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The stored XML of the event, or null when it has none.
     */
    public static XMLEventoCTe findXMLEventoCTe(Long idEvento) {
        if (idEvento == null) {
            return null;
        }
        return (XMLEventoCTe) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLEventoCTe x where x.idEvento = :id order by x.identificador desc")
                .setParameter("id", idEvento)
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The stored XML of the CT-e, or a new one for it when it has none.
     */
    public static XMLCTe findCreateXMLCTe(Cte cte) {
        XMLCTe x = findXMLCTe(cte);
        if (x == null) {
            x = new XMLCTe();
            x.setIdCTe(cte.getIdentificador());
        }
        return x;
    }

    public static XMLCTe saveOrUpdateXMLCTe(XMLCTe x) throws ExceptionDatabase {
        return (XMLCTe) new CoreBaseDAO(XMLCTe.class).saveOrUpdate(x);
    }

    /**
     * The stored XML of the event, or a new one for it when it has none.
     */
    public static XMLEventoCTe findCreateXMLEventoCTe(Long idEvento) {
        XMLEventoCTe x = findXMLEventoCTe(idEvento);
        if (x == null) {
            x = new XMLEventoCTe();
            x.setIdEvento(idEvento);
        }
        return x;
    }

    public static XMLEventoCTe saveOrUpdateXMLEventoCTe(XMLEventoCTe x) throws ExceptionDatabase {
        return (XMLEventoCTe) new CoreBaseDAO(XMLEventoCTe.class).saveOrUpdate(x);
    }

    /**
     * Writes the stored XML of the CT-e into the directory, named by its access key.
     */
    public File gravarXMLCTeArquivo(Cte cte, String diretorio) throws ExceptionFileManipulation {
        XMLCTe xml = findXMLCTe(cte);
        if (xml == null || xml.getConteudoXML() == null) {
            throw new ExceptionFileManipulation("O CT-e " + cte.getIdentificador() + " não tem XML gravado.");
        }
        return gravarArquivo(new File(diretorio, cte.getChaveCte() + "-cte.xml"), xml.getConteudoXML());
    }

    /**
     * Writes the stored XML returned for the cancellation event into the directory.
     */
    public File gravarXMLCTeCancelamentoArquivo(EvtCTeCancelamento evento, String diretorio) throws ExceptionFileManipulation {
        XMLEventoCTe xml = findXMLEventoCTe(evento.getIdentificador());
        if (xml == null || xml.getConteudoRecebido() == null) {
            throw new ExceptionFileManipulation("O cancelamento " + evento.getIdentificador() + " não tem XML gravado.");
        }
        return gravarArquivo(new File(diretorio, evento.getCte().getChaveCte() + "-canc-cte.xml"), xml.getConteudoRecebido());
    }

    private File gravarArquivo(File arquivo, String conteudo) throws ExceptionFileManipulation {
        try {
            Files.write(arquivo.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
            return arquivo;
        } catch (IOException ex) {
            throw new ExceptionFileManipulation("Erro ao gravar o arquivo " + arquivo.getAbsolutePath(), ex);
        }
    }

    /**
     * The DACTE filled from the CT-e's XML (cteProc), portrait or landscape by the print format;
     * the environment (1 production, 2 homologation) is passed to the report.
     */
    public static JasperPrint getJasperPrint(short tipoAmbiente, Map params, short formatoImpressao, String xml) throws JRException {
        Map p = params != null ? params : new HashMap();
        p.put("TIPO_AMBIENTE", tipoAmbiente);
        String fileName = formatoImpressao == EnumConstFormatoImpressaoCTe.FORMATO_PAISAGEM.getValue()
                ? "OUTROS_DACTE_PAISAGEM_A4_XML.jasper" : "OUTROS_DACTE_RETRATO_A4_XML.jasper";
        return RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, p,
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "/cteProc/CTe/infCte");
    }

    /**
     * The DACTE of the CT-e in PDF, made by the DACTE BI of the transport billing options.
     */
    public static File getFileDacte(Cte cte) throws ExceptionFileManipulation {
        if (StaticObjects.getOpcoesFaturamentoTransp().getBiDacte() == null) {
            throw new ExceptionFileManipulation("Informe o BI do DACTE nas Opções de Faturamento de Transporte.");
        }
        try {
            return ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(
                    StaticObjects.getOpcoesFaturamentoTransp().getBiDacte(), ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(cte)).getFile();
        } catch (ExceptionBuildBI | ExceptionIO ex) {
            throw new ExceptionFileManipulation("Erro ao gerar o DACTE: " + ex.getMessage(), ex);
        }
    }
}
