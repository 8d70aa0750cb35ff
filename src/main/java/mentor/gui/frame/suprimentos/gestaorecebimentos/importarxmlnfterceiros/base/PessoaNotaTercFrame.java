/*
 * Wizard step that reads the issuer from each note's XML and looks up an active supplier by its
 * CNPJ or CPF. It stores the issuer's document, the issuer's name and the supplier in the note's
 * map, then lists them. afterShow must run before the panel is shown, because it installs the
 * table and column models. The note maps come from the "NOTAS" list of the wizard map; when that
 * list is absent, the wizard map itself is treated as the only note. isValidNext blocks going
 * forward while any note has no supplier.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.fornecedor.ServiceFornecedorImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;

/**
 * Wizard step that finds the supplier of each imported NF-e by the issuer's CNPJ/CPF and puts it
 * under "fornecedor" in the note's map ("NOTAS" entries, or the wizard map itself when it holds a
 * single note). Going forward needs every issuer registered as an active supplier.
 */
public class PessoaNotaTercFrame extends javax.swing.JPanel implements WizardInterface, AfterShow {

    private static final TLogger logger = TLogger.get(PessoaNotaTercFrame.class);
    /**
     * The wizard map from the last showPanel. isValidNext and closePanel read it.
     */
    private HashMap params;
    private final ContatoTable tblFornecedores = new ContatoTable();

    public PessoaNotaTercFrame() {
        setLayout(new GridBagLayout());
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblFornecedores);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.weighty = 0.1;
        add(scroll, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        tblFornecedores.setModel(new FornecedorNotaTableModel(new ArrayList()));
        StandardColumnModel cols = new StandardColumnModel();
        cols.addColumn(cols.criaColuna(0, 15, true, "CNPJ/CPF Emitente"));
        cols.addColumn(cols.criaColuna(1, 40, true, "Emitente"));
        cols.addColumn(cols.criaColuna(2, 40, true, "Fornecedor"));
        tblFornecedores.setColumnModel(cols);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        params = parameters;
        // Action 0 only keeps the map, skipping the XML reading and the supplier lookup.
        if (action == 0) {
            return;
        }
        List<HashMap> notas = getNotas();
        for (HashMap h : notas) {
            try {
                Element emit = getEmitente(h);
                // CNPJ is tried first, and CPF is read only when there is no CNPJ child. If
                // neither exists, doc stays null.
                String doc = emit.getChildText("CNPJ", emit.getNamespace());
                if (doc == null) {
                    doc = emit.getChildText("CPF", emit.getNamespace());
                }
                h.put("cnpjEmitente", doc);
                h.put("nomeEmitente", emit.getChildText("xNome", emit.getNamespace()));
                // Null when no active supplier matches the document, which isValidNext then
                // rejects.
                h.put("fornecedor", Context.get(ServiceFornecedorImpl.class).getFornecedorCpfCpnjAtivo(doc));
            } catch (JDOMException | IOException | RuntimeException ex) {
                logger.error(ex.getClass(), ex);
                throw new ContatoWizardException("Erro ao ler o emitente do XML da nota.\n" + ex.getMessage());
            }
        }
        // The rows are the same maps just filled, so the table shows the values put into them
        // above.
        tblFornecedores.addRows(notas, false);
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        return params;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Stops at the first note without a supplier and reports only that issuer. For example,
        // with three notes where only the second lacks a supplier, the second is named and forward
        // movement is refused.
        for (HashMap h : getNotas()) {
            if (h.get("fornecedor") == null) {
                DialogsHelper.showError("O emitente " + h.get("cnpjEmitente") + " - " + h.get("nomeEmitente")
                        + " não está cadastrado como fornecedor ativo. Cadastre-o antes de importar a nota.");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Fornecedores das Notas";
    }

    private List<HashMap> getNotas() {
        List<HashMap> notas = new ArrayList<>();
        if (params == null) {
            return notas;
        }
        // With no "NOTAS" list, the whole wizard map is the single note, so the issuer keys and
        // "fornecedor" are written directly into it.
        if (params.get("NOTAS") != null) {
            notas.addAll((List<HashMap>) params.get("NOTAS"));
        } else {
            notas.add(params);
        }
        return notas;
    }

    /**
     * The emit element of the note's XML, the stored content first and the full text otherwise.
     */
    private Element getEmitente(HashMap h) throws JDOMException, IOException {
        XMLNfeTerceiros xml = (XMLNfeTerceiros) h.get("xml");
        // The stored XML content takes precedence over "xmlCompleto". If both are missing,
        // conteudo is null and the StringReader below throws NullPointerException, which showPanel
        // reports as a wizard error.
        String conteudo = xml != null && xml.getConteudoXML() != null ? xml.getConteudoXML() : (String) h.get("xmlCompleto");
        SAXBuilder builder = new SAXBuilder();
        // Refusing DOCTYPE declarations and not expanding entities stops the parser from resolving
        // entity references while it reads the note's text.
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        builder.setExpandEntities(false);
        Element root = builder.build(new StringReader(conteudo)).getRootElement();
        // Returns the first emit element in document order that is in the root's namespace. An
        // emit in any other namespace is not matched.
        for (Element e : root.getDescendants(Filters.element("emit", root.getNamespace()))) {
            return e;
        }
        // Reached only when no matching emit exists. showPanel turns this into a wizard error.
        throw new JDOMException("Emitente não encontrado no XML.");
    }

    /**
     * Read-only three-column view of the note maps: issuer document, issuer name and supplier.
     */
    private static class FornecedorNotaTableModel extends StandardTableModel {

        FornecedorNotaTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return String.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            HashMap h = (HashMap) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return h.get("cnpjEmitente");
                case 1:
                    return h.get("nomeEmitente");
                default:
                    Fornecedor f = (Fornecedor) h.get("fornecedor");
                    // A missing supplier shows as "Não cadastrado" instead of an empty cell, which
                    // matches the note isValidNext rejects.
                    return f != null ? f.toString() : "Não cadastrado";
            }
        }
    }
}
