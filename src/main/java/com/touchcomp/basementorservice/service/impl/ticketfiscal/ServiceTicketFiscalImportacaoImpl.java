package com.touchcomp.basementorservice.service.impl.ticketfiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTicketFiscal;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
public class ServiceTicketFiscalImportacaoImpl extends ServiceGenericEntityImpl<TicketFiscal, Long> {

    public ServiceTicketFiscalImportacaoImpl() {
        super(TicketFiscal.class);
    }

    /**
     * Saves for the company the tickets of a file that ServiceTicketFiscalExportacaoImpl wrote.
     * When informarDados is SIM, every grade takes the given grade colour, lot and stock centre
     * (the product comes with the grade colour). A ticket whose number and series the company
     * already has, or that refers to something this database lacks, is left out and told in the
     * messages.
     */
    public List<TicketFiscal> importarTicketFiscal(Empresa empresa, File file, StringBuilder mensagens, OpcoesTicketFiscal opcoes,
            Short informarDados, Produto produto, GradeCor gradeCor, LoteFabricacao loteFabricacao, CentroEstoque centroEstoque)
            throws IOException, JDOMException {
        boolean substituir = informarDados != null && informarDados == EnumConstantsMentorSimNao.SIM.getValue();
        Document doc = new SAXBuilder().build(file);
        List<TicketFiscal> importados = new ArrayList<>();
        for (Element e : doc.getRootElement().getChildren("ticketFiscal")) {
            Long numero = toLong(e.getChildText("numero"));
            String serie = e.getChildText("serie");
            Map<String, Object> params = new HashMap<>();
            params.put("empresa", empresa);
            params.put("numero", numero);
            params.put("serie", serie);
            if (!getDao().executeHQL(params, "from TicketFiscal t where t.empresa = :empresa and t.numero = :numero"
                    + " and t.serie = :serie").isEmpty()) {
                mensagens.append("Ticket ").append(numero).append(" já existe na empresa.\n");
                continue;
            }
            try {
                TicketFiscal t = new TicketFiscal();
                t.setEmpresa(empresa);
                t.setNumero(numero);
                t.setSerie(serie);
                t.setDataFechamento(toDate(e.getChildText("dataFechamento")));
                t.setDataCadastro(new Date());
                List<GradeItemTicketFiscal> grades = new ArrayList<>();
                for (Element eg : e.getChildren("gradeItemTicketFiscal")) {
                    GradeItemTicketFiscal g = new GradeItemTicketFiscal();
                    g.setEmpresa(empresa);
                    g.setTicketFiscal(t);
                    g.setGradeCor(substituir ? gradeCor : find(GradeCor.class, eg.getChildText("idGradeCor")));
                    g.setLoteFabricacao(substituir ? loteFabricacao : find(LoteFabricacao.class, eg.getChildText("idLoteFabricacao")));
                    g.setCentroEstoque(substituir ? centroEstoque : find(CentroEstoque.class, eg.getChildText("idCentroEstoque")));
                    g.setQuantidade(eg.getChildText("quantidade") != null ? Double.valueOf(eg.getChildText("quantidade")) : null);
                    g.setDataMovimentacao(toDate(eg.getChildText("dataMovimentacao")));
                    g.setMovimentacaoFisica(eg.getChildText("movimentacaoFisica") != null
                            ? Short.valueOf(eg.getChildText("movimentacaoFisica")) : null);
                    grades.add(g);
                }
                importados.add(saveOrUpdate(t));
                try {
                    getDao().saveOrUpdateCollection(grades);
                } catch (ExceptionDatabase ex) {
                    throw new IllegalStateException(ex.getMessage(), ex);
                }
            } catch (IllegalArgumentException ex) {
                mensagens.append("Ticket ").append(numero).append(": ").append(ex.getMessage()).append("\n");
            }
        }
        return importados;
    }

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

    private static Date toDate(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(ServiceTicketFiscalExportacaoImpl.FORMATO_DATA).parse(s);
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Data inválida: " + s);
        }
    }
}
