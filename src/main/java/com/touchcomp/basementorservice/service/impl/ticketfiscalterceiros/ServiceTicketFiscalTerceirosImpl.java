package com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros;

import com.touchcomp.basementor.model.vo.AjusteEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.springframework.stereotype.Service;

@Service
public class ServiceTicketFiscalTerceirosImpl extends ServiceGenericEntityImpl<TicketFiscalTerceiros, Long> {

    public ServiceTicketFiscalTerceirosImpl() {
        super(TicketFiscalTerceiros.class);
    }

    /**
     * The entry ticket of the company with this identifier, or null.
     */
    public TicketFiscalTerceiros pesquisarTicketFiscalEntradaEmpresaIdTicketEntrada(Empresa empresa, Long idTicketEntrada) {
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        params.put("id", idTicketEntrada);
        List<TicketFiscalTerceiros> ret = getDao().executeHQL(params,
                "from TicketFiscalTerceiros t where t.empresa = :empresa and t.identificador = :id");
        // The query has no order by, so if it matched more than one row, the first row returned is
        // taken.
        return ret.isEmpty() ? null : ret.get(0);
    }

    /**
     * Export and import share this pattern. Dates keep seconds but lose milliseconds, so
     * 10:15:30.250 comes back as 10:15:30.
     */
    private static final String FORMATO_DATA = "yyyy-MM-dd HH:mm:ss";

    /**
     * The entry tickets of the company dated in the period, as an XML element with one child for
     * each ticket (its data and the identifiers of what it refers to); null when there are none.
     */
    public Element exportarTicketFiscalEntrada(Empresa empresa, Date dataInicial, Date dataFinal) {
        Calendar c = Calendar.getInstance();
        c.setTime(dataFinal);
        // The end bound is one day past dataFinal and is compared with <, so every time on the
        // final day counts. A dataFinal of midnight on day 10 gives a bound of midnight on day 11,
        // so a ticket at 18:00 on day 10 is included.
        c.add(Calendar.DAY_OF_MONTH, 1);
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        params.put("inicio", dataInicial);
        params.put("fim", c.getTime());
        List<TicketFiscalTerceiros> tickets = getDao().executeHQL(params, "from TicketFiscalTerceiros t where t.empresa = :empresa"
                + " and t.dataTicket >= :inicio and t.dataTicket < :fim order by t.dataTicket, t.numero");
        // With no tickets, no root is built and the caller gets null, not an empty element.
        if (tickets.isEmpty()) {
            return null;
        }
        Element root = new Element("ticketsFiscaisEntrada");
        for (TicketFiscalTerceiros t : tickets) {
            Element e = new Element("ticketFiscalEntrada");
            // add skips null values, so an absent field has no child element and reads back as
            // null on import.
            add(e, "numero", t.getNumero());
            add(e, "dataTicket", t.getDataTicket());
            add(e, "horaTicket", t.getHoraTicket());
            add(e, "placa", t.getPlaca());
            add(e, "nomeMotorista", t.getNomeMotorista());
            add(e, "cpfMotorista", t.getCpfMotorista());
            add(e, "codigoBarras", t.getCodigoBarras());
            add(e, "pesoBruto", t.getPesoBruto());
            add(e, "pesoTara", t.getPesoTara());
            add(e, "pesoLiquido", t.getPesoLiquido());
            add(e, "pesoBrutoBalanca", t.getPesoBrutoBalanca());
            add(e, "pesoLiquidoBalanca", t.getPesoLiquidoBalanca());
            add(e, "observacao", t.getObservacao());
            add(e, "chaveNotaFiscalEntrada", t.getChaveNotaFiscalEntrada());
            // Related records are written only as identifiers, guarded against null, for find to
            // resolve on import.
            add(e, "idProduto", t.getProduto() != null ? t.getProduto().getIdentificador() : null);
            add(e, "idGradeCor", t.getGradeCor() != null ? t.getGradeCor().getIdentificador() : null);
            add(e, "idUnidadeFatFornecedor", t.getUnidadeFatFornecedor() != null ? t.getUnidadeFatFornecedor().getIdentificador() : null);
            add(e, "idTransportador", t.getTransportador() != null ? t.getTransportador().getIdentificador() : null);
            add(e, "idCentroEstoque", t.getCentroEstoque() != null ? t.getCentroEstoque().getIdentificador() : null);
            add(e, "idLoteFabricacao", t.getLoteFabricacao() != null ? t.getLoteFabricacao().getIdentificador() : null);
            root.addContent(e);
        }
        return root;
    }

    /**
     * Saves for the company the tickets of a file that exportarTicketFiscalEntrada wrote; a ticket
     * whose number the company already has, or that refers to something this database lacks, is
     * left out and told in the messages.
     */
    public List<TicketFiscalTerceiros> importarTicketFiscalEntrada(Empresa empresa, OpcoesTicketFiscal opcoes, File file,
            StringBuilder mensagens) throws IOException, JDOMException {
        // The whole file is parsed before the loop, so a malformed file raises JDOMException
        // before any ticket is saved.
        Document doc = new SAXBuilder().build(file);
        List<TicketFiscalTerceiros> importados = new ArrayList<>();
        // Only children named ticketFiscalEntrada are read. Other children are ignored, and the
        // root's own name is not checked.
        for (Element e : doc.getRootElement().getChildren("ticketFiscalEntrada")) {
            // The number is parsed outside the try below, so non-numeric text raises
            // NumberFormatException out of the method instead of adding a message.
            Long numero = toLong(e.getChildText("numero"));
            Map<String, Object> params = new HashMap<>();
            params.put("empresa", empresa);
            params.put("numero", numero);
            // A number the company already has is reported, and nothing of that ticket is written.
            if (!getDao().executeHQL(params, "from TicketFiscalTerceiros t where t.empresa = :empresa and t.numero = :numero").isEmpty()) {
                mensagens.append("Ticket ").append(numero).append(" já existe na empresa.\n");
                continue;
            }
            try {
                TicketFiscalTerceiros t = new TicketFiscalTerceiros();
                t.setEmpresa(empresa);
                t.setNumero(numero);
                t.setDataTicket(toDate(e.getChildText("dataTicket")));
                // horaTicket is read with the full date-time pattern, matching how add wrote it.
                t.setHoraTicket(toDate(e.getChildText("horaTicket")));
                t.setPlaca(e.getChildText("placa"));
                t.setNomeMotorista(e.getChildText("nomeMotorista"));
                t.setCpfMotorista(e.getChildText("cpfMotorista"));
                t.setCodigoBarras(e.getChildText("codigoBarras"));
                t.setPesoBruto(toDouble(e.getChildText("pesoBruto")));
                t.setPesoTara(toDouble(e.getChildText("pesoTara")));
                t.setPesoLiquido(toDouble(e.getChildText("pesoLiquido")));
                t.setPesoBrutoBalanca(toDouble(e.getChildText("pesoBrutoBalanca")));
                t.setPesoLiquidoBalanca(toDouble(e.getChildText("pesoLiquidoBalanca")));
                t.setObservacao(e.getChildText("observacao"));
                t.setChaveNotaFiscalEntrada(e.getChildText("chaveNotaFiscalEntrada"));
                t.setProduto(find(Produto.class, e.getChildText("idProduto")));
                t.setGradeCor(find(GradeCor.class, e.getChildText("idGradeCor")));
                t.setUnidadeFatFornecedor(find(UnidadeFatFornecedor.class, e.getChildText("idUnidadeFatFornecedor")));
                t.setTransportador(find(Transportador.class, e.getChildText("idTransportador")));
                t.setCentroEstoque(find(CentroEstoque.class, e.getChildText("idCentroEstoque")));
                t.setLoteFabricacao(find(LoteFabricacao.class, e.getChildText("idLoteFabricacao")));
                // The registration date is the moment of import, not a value from the file.
                t.setDataCadastro(new Date());
                // The instance returned by saveOrUpdate, not t, is collected.
                importados.add(saveOrUpdate(t));
            } catch (IllegalArgumentException ex) {
                mensagens.append("Ticket ").append(numero).append(": ").append(ex.getMessage()).append("\n");
            }
        }
        return importados;
    }

    /**
     * Dates are formatted with FORMATO_DATA and everything else with String.valueOf; a Double
     * written this way parses back to the same value with Double.valueOf. A new SimpleDateFormat
     * is built per call because its instances are not thread-safe and this service is a shared
     * singleton bean.
     */
    private static void add(Element e, String nome, Object valor) {
        if (valor != null) {
            e.addContent(new Element(nome).setText(valor instanceof Date
                    ? new SimpleDateFormat(FORMATO_DATA).format((Date) valor) : String.valueOf(valor)));
        }
    }

    /**
     * Resolves an exported identifier by primary key. A null id gives null, and a non-numeric id
     * fails in Long.valueOf with NumberFormatException. A missing row raises
     * IllegalArgumentException naming the class and id, and a database error is rethrown as
     * IllegalStateException.
     */
    private static <T> T find(Class<T> classe, String id) {
        if (id == null) {
            return null;
        }
        try {
            T ret = (T) new CoreBaseDAO(classe).findByPrimaryKey(Long.valueOf(id));
            if (ret == null) {
                throw new IllegalArgumentException(classe.getSimpleName() + " " + id + " não encontrado(a).");
            }
            return ret;
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    private static Long toLong(String s) {
        return s != null ? Long.valueOf(s) : null;
    }

    private static Double toDouble(String s) {
        return s != null ? Double.valueOf(s) : null;
    }

    /**
     * Null passes through, and text that does not fit FORMATO_DATA becomes an
     * IllegalArgumentException, which the import loop reports for that ticket.
     */
    private static Date toDate(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(FORMATO_DATA).parse(s);
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Data inválida: " + s);
        }
    }

    /**
     * A null note returns a new empty list without querying. Otherwise the note's tickets come
     * back in identifier order.
     */
    public List<TicketFiscalTerceiros> pesquisarTicketFiscalTerceirosPorNotaTerceiros(NotaFiscalTerceiros nota) {
        if (nota == null) {
            return new ArrayList<>();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("nota", nota);
        return getDao().executeHQL(params, "from TicketFiscalTerceiros t where t.notaTerceiros = :nota order by t.identificador");
    }

    /**
     * The company's tickets of the period whose manufacturing lot has no technical sheet yet.
     */
    public List<TicketFiscalTerceiros> pesquisarTicketsLoteSemAvaliacaoFichaTecnica(Empresa empresa, Date dataInicial, Date dataFinal) {
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        params.put("dataInicial", dataInicial);
        params.put("dataFinal", dataFinal);
        // between includes both bounds exactly as passed, with no one-day shift as in the export.
        return getDao().executeHQL(params, "from TicketFiscalTerceiros t where t.empresa = :empresa"
                + " and t.dataTicket between :dataInicial and :dataFinal and t.loteFabricacao is not null"
                + " and not exists (select f.identificador from FichaTecnicaLoteFabricacao f where f.loteFabricacao = t.loteFabricacao)"
                + " order by t.dataTicket, t.identificador");
    }

    /**
     * Deletes the ticket with the stock adjustments made from it.
     */
    public void deleteTicketFiscalTerceiros(TicketFiscalTerceiros ticket) {
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", ticket);
        // Adjustments are found by their link to the ticket and removed first, so no adjustment is
        // left pointing at a deleted ticket.
        List<AjusteEstoque> ajustes = getDao().executeHQL(params, "from AjusteEstoque a where a.ticketFiscalTerceiros = :ticket");
        try {
            new CoreBaseDAO(AjusteEstoque.class).deleteCollection(ajustes);
        } catch (ExceptionDatabase ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        delete(ticket);
    }
}
