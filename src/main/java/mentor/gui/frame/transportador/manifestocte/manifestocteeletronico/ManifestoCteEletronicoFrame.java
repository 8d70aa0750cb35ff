/*
 * Builds a read-only view of a ManifestoCteEletronico. The constructor stacks a caption and a
 * field for each value down one grid column, sizing the wide text fields with largo and placing
 * the CT-e table and NF-e list in scroll panes from rolagem. currentObjectToScreen copies the
 * manifesto into those fields, reducing related objects to an id, a name or a comma-separated list
 * of plates. The new, edit and delete actions all refuse with one shared message, and print opens
 * the DAMDFE report panel.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ManifestoCteVeiculo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteCteColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteCteTableModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ImpressaoDamdfeBIFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The electronic manifesto (MDF-e) screen: finds and shows the manifestos that the manifesto
 * generation made, with their number, series, key, dates, status, carrier and vehicles, UFs, CT-es
 * and notes and totals. They are changed only through the generation and the event services; the
 * DAMDFE print takes the list that the find fills.
 */
public class ManifestoCteEletronicoFrame extends BasePanel {

    /**
     * newAction, editAction and deleteAction all throw this same message.
     */
    private static final String NAO_PERMITIDO = "Operação não permitida. O manifesto é gerado e alterado pelo recurso Geração Manifesto Cte e pelos seus eventos.";

    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNumero;
    private ContatoTextField txtSerie;
    private ContatoTextField txtChave;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtStatus;
    private ContatoTextField txtMotivo;
    private ContatoTextField txtNumProtocolo;
    private ContatoLongTextField txtConjuntoTransportador;
    private ContatoTextField txtMotorista;
    private ContatoTextField txtVeiculos;
    private ContatoTextField txtUfCarregamento;
    private ContatoTextField txtUfDescarregamento;
    private ContatoLongTextField txtQuantTotalCte;
    private ContatoLongTextField txtQuantTotalNfe;
    private ContatoDoubleTextField txtValorTotalCarga;
    private ContatoDoubleTextField txtPesoBrutoTotalCarga;
    private ContatoTable tblCtes;
    private ContatoList lstNfes;
    /**
     * Holds the next free grid row, shared by every adicionar call; each call uses two rows,
     * caption first and then field.
     */
    private int linha = 0;

    public ManifestoCteEletronicoFrame() {
        txtIdentificador = new ContatoLongTextField();
        txtNumero = new ContatoLongTextField();
        txtSerie = new ContatoTextField();
        // largo returns the same field it was given, so sizing and assignment happen in one
        // expression.
        txtChave = largo(new ContatoTextField(), 350);
        txtDataEmissao = new ContatoDateTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtStatus = new ContatoLongTextField();
        txtMotivo = largo(new ContatoTextField(), 450);
        txtNumProtocolo = largo(new ContatoTextField(), 200);
        txtConjuntoTransportador = new ContatoLongTextField();
        txtMotorista = largo(new ContatoTextField(), 350);
        txtVeiculos = largo(new ContatoTextField(), 350);
        txtUfCarregamento = largo(new ContatoTextField(), 200);
        txtUfDescarregamento = largo(new ContatoTextField(), 200);
        txtQuantTotalCte = new ContatoLongTextField();
        txtQuantTotalNfe = new ContatoLongTextField();
        txtValorTotalCarga = new ContatoDoubleTextField();
        txtPesoBrutoTotalCarga = new ContatoDoubleTextField();
        // The model is built on null rather than on a list; rows are added later by
        // currentObjectToScreen.
        tblCtes = new ContatoTable();
        tblCtes.setModel(new ManifestoCteCteTableModel(null));
        tblCtes.setColumnModel(new ManifestoCteCteColumnModel());
        lstNfes = new ContatoList();
        setLayout(new GridBagLayout());
        adicionar("Identificador", txtIdentificador);
        adicionar("Número", txtNumero);
        adicionar("Série", txtSerie);
        adicionar("Chave do Manifesto", txtChave);
        adicionar("Data de Emissão", txtDataEmissao);
        adicionar("Data de Cadastro", txtDataCadastro);
        adicionar("Status", txtStatus);
        adicionar("Motivo", txtMotivo);
        adicionar("Número do Protocolo", txtNumProtocolo);
        adicionar("Conjunto Transportador", txtConjuntoTransportador);
        adicionar("Motorista", txtMotorista);
        adicionar("Placas dos Veículos", txtVeiculos);
        adicionar("UF de Carregamento", txtUfCarregamento);
        adicionar("UF de Descarregamento", txtUfDescarregamento);
        adicionar("Quantidade de CT-e", txtQuantTotalCte);
        adicionar("Quantidade de NF-e", txtQuantTotalNfe);
        adicionar("Valor Total da Carga", txtValorTotalCarga);
        adicionar("Peso Bruto Total da Carga", txtPesoBrutoTotalCarga);
        // The scroll pane is 800 wide for the fourteen-column CT-e table, against 300 for the NF-e
        // list.
        adicionar("CT-e do Manifesto", rolagem(tblCtes, 800));
        adicionar("NF-e do Manifesto", rolagem(lstNfes, 300));
    }

    /**
     * The method is generic so the caller keeps the field's own type. It sets both the minimum and
     * the preferred width, with the height fixed at 25.
     */
    private static <T extends Component> T largo(T campo, int largura) {
        campo.setMinimumSize(new Dimension(largura, 25));
        campo.setPreferredSize(new Dimension(largura, 25));
        return campo;
    }


    /**
     * Wraps a table or list in a scroll pane fixed at 150 high, with the given width as both its
     * minimum and preferred size.
     */
    private static JScrollPane rolagem(Component lista, int largura) {
        JScrollPane scroll = new JScrollPane(lista);
        scroll.setMinimumSize(new Dimension(largura, 150));
        scroll.setPreferredSize(new Dimension(largura, 150));
        return scroll;
    }

    /**
     * Unlike the lot screen's version, every call here adds a caption, so each value takes exactly
     * two rows. The first call uses rows 0 and 1, and the twentieth call, for the NF-e list, uses
     * rows 38 and 39.
     */
    private void adicionar(String rotulo, Component campo) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        add(label, posicao(linha++));
        add(campo, posicao(linha++));
    }

    /**
     * Every cell goes in column 0, with a top-left anchor and a 3-pixel top, 5-pixel left inset.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null this method touches no field, so the fields keep whatever
        // they last showed.
        if (currentObject != null) {
            ManifestoCteEletronico vo = (ManifestoCteEletronico) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtNumero.setLong(vo.getNumero());
            txtSerie.setText(vo.getSerie());
            txtChave.setText(vo.getChaveManifestoCte());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtStatus.setLong(vo.getStatus());
            txtMotivo.setText(vo.getMotivo());
            txtNumProtocolo.setText(vo.getNumProtocolo());
            // Only the vehicle set's identifier is shown, and null is passed when there is no
            // vehicle set.
            txtConjuntoTransportador.setLong(vo.getConjuntoTransportador() != null ? vo.getConjuntoTransportador().getIdentificador() : null);
            // The driver's name needs both the driver and its person; if either is missing, null
            // is passed to the field.
            txtMotorista.setText(vo.getMotorista() != null && vo.getMotorista().getPessoa() != null ? vo.getMotorista().getPessoa().getNome() : null);
            // A separator is added only between plates, so plates P1 and P2 give "P1, P2".
            StringBuilder placas = new StringBuilder();
            if (vo.getManifestoCteVeiculo() != null) {
                for (ManifestoCteVeiculo v : vo.getManifestoCteVeiculo()) {
                    placas.append(placas.length() > 0 ? ", " : "").append(v.getPlaca());
                }
            }
            // A missing vehicle list still sets an empty string here, not null.
            txtVeiculos.setText(placas.toString());
            // The UFs are shown through toString and are guarded against null in the same way as
            // the driver.
            txtUfCarregamento.setText(vo.getUfCarregamento() != null ? vo.getUfCarregamento().toString() : null);
            txtUfDescarregamento.setText(vo.getUfDescarregamento() != null ? vo.getUfDescarregamento().toString() : null);
            txtQuantTotalCte.setLong(vo.getQuantTotalCte());
            txtQuantTotalNfe.setLong(vo.getQuantTotalNfe());
            txtValorTotalCarga.setDouble(vo.getValorTotalCarga());
            txtPesoBrutoTotalCarga.setDouble(vo.getPesoBrutoTotalCarga());
            // This list must hold ManifestoCteCte objects, because the table model casts each row
            // to that type.
            tblCtes.addRows(vo.getCte(), false);
            lstNfes.addObjects(vo.getNfe(), false);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService(NAO_PERMITIDO);
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService(NAO_PERMITIDO);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService(NAO_PERMITIDO);
    }

    /**
     * The DAMDFE of the manifestos found.
     */
    @Override
    public void print() {
        // Registers the DAMDFE panel under "Damdfe" and shows the report frame; no value from this
        // screen is passed to it.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Damdfe", new ImpressaoDamdfeBIFrame());
        relatorio.setVisible(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore();
    }
}
