/*
 * Lets a user edit a check-in/check-out location record in a Swing panel. The panel has fields for
 * identifier, description, longitude, latitude and distance limit, plus an embedded address panel.
 * currentObjectToScreen copies a LocalCheckinout held in currentObject into those fields, and
 * screenToCurrentObject builds a new one from them. The update timestamp has no widget, so it is
 * parked in a field between the two calls. The calculate button geocodes the address through the
 * Google location tools and writes the coordinates back. Saving requires a description and a valid
 * address, and deletion is refused for records that already have a positive identifier.
 */
package mentor.gui.frame.checklist.localcheckinout;

import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsGoogleAPI;
import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LocalCheckinout;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementorservice.helpers.impl.configservicosterceiros.HelperConfigServicosTerceiros;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class LocalCheckinoutFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp taken from the loaded record and written back by screenToCurrentObject,
     * because no widget shows it. clearScreen resets it to null so a new record does not inherit
     * the timestamp of the previous one.
     */
    private Timestamp dataAtualizacao;

    public ContatoTextField getTxtDescricao() {
        return txtDescricao;
    }

    public void setTxtDescricao(final ContatoTextField txtDescricao) {
        this.txtDescricao = txtDescricao;
    }

    /**
     * Used only by calcularPosicao to log failed geocoding lookups.
     */
    private static final TLogger logger = TLogger.get(LocalCheckinoutFrame.class);

    private ContatoButton btnCalcularPosicao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private EnderecoFrame pnlEndereco;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtDistanciaLimite;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtLatitude;
    private ContatoDoubleTextField txtLongitude;

    /**
     * initComponents must run first, because initFields registers a listener on btnCalcularPosicao
     * and configures the coordinate fields, which are null until initComponents creates them.
     */
    public LocalCheckinoutFrame() {
        initComponents();
        initFields();
    }

    /**
     * The panel itself is the button's listener, so clicks arrive at actionPerformed, which checks
     * the event source before calling calcularPosicao.
     */
    private void initFields() {
        btnCalcularPosicao.addActionListener(this);
        txtLatitude.setVerifyValor(false);
        txtLongitude.setVerifyValor(false);
    }

    /**
     * Places every widget on one GridBagLayout. The description field spans 17 columns on row 3,
     * and the distance-limit hint spans 14 columns on row 5. Row 6 holds the coordinate and
     * distance labels, and row 7 holds longitude, latitude, the calculate button and distance
     * limit in columns 0 to 3. The address panel starts at row 12.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtLongitude = new ContatoDoubleTextField(10);
        txtLatitude = new ContatoDoubleTextField(10);
        txtDistanciaLimite = new ContatoLongTextField();
        pnlEndereco = new EnderecoFrame();
        contatoLabel5 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnCalcularPosicao = new ContatoButton();
        contatoLabel6 = new ContatoLabel();

        setLayout(new GridBagLayout());

        // Placeholder text, replaced when currentObjectToScreen loads a record.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Longitude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Latidude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Distancia Limite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtLongitude.setMinimumSize(new Dimension(110, 25));
        txtLongitude.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtLongitude, gridBagConstraints);

        txtLatitude.setMinimumSize(new Dimension(110, 25));
        txtLatitude.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtLatitude, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtDistanciaLimite, gridBagConstraints);

        // The address panel is the only component with fill BOTH and nonzero weights, so it
        // absorbs any extra space when the panel grows while the other fields keep their preferred
        // sizes.
        pnlEndereco.setBorder(BorderFactory.createTitledBorder("Endereço"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlEndereco, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        btnCalcularPosicao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnCalcularPosicao.setText("Calcular");
        btnCalcularPosicao.setMinimumSize(new Dimension(93, 20));
        btnCalcularPosicao.setPreferredSize(new Dimension(93, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnCalcularPosicao, gridBagConstraints);

        contatoLabel6.setText("Não informar a distancia limite, significa que a mesma não será validada no checkin");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        add(contatoLabel6, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null, leaving the fields as they were. The address is
     * handed to the embedded panel, which then renders it itself, and the timestamp is stored in
     * dataAtualizacao for the return trip.
     */
    @Override
    public void currentObjectToScreen() {
        LocalCheckinout vo = (LocalCheckinout) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDistanciaLimite.setLong(vo.getDistanciaLimite());
            txtLatitude.setDouble(vo.getLatitude());
            getTxtDescricao().setText(vo.getDescricao());
            txtLongitude.setDouble(vo.getLongitude());
            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Creates a fresh LocalCheckinout instead of editing the loaded one, so a property is kept
     * only if it is copied here. The timestamp survives only because dataAtualizacao carries it
     * across.
     */
    @Override
    public void screenToCurrentObject() {
        LocalCheckinout vo = new LocalCheckinout();
        vo.setDescricao(getTxtDescricao().getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDistanciaLimite(txtDistanciaLimite.getLong());
        // The address panel must sync its own fields into its current object first; otherwise
        // getCurrentObject would return the address without the user's latest edits.
        pnlEndereco.screenToCurrentObject();
        vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        vo.setLatitude(txtLatitude.getDouble());
        vo.setLongitude(txtLongitude.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        txtLatitude.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Blocks deletion only for saved records. A positive identifier raises an ExceptionService
     * telling the user to inactivate instead, while a null or zero identifier passes with no
     * action here.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        LocalCheckinout vo = (LocalCheckinout) currentObject;
        if (vo.getIdentificador() != null && (vo.getIdentificador() > 0)) {
            throw new ExceptionService("Operação não permitida, clique em inativar.");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlEndereco.afterShow();
    }

    /**
     * Checks currentObject rather than the widgets, so screenToCurrentObject must have run before
     * this. The description is checked first: if it is blank, a message is shown, focus moves to
     * that field and false is returned. Otherwise the result is whatever the address panel's own
     * validation returns.
     */
    @Override
    public boolean isValidBeforeSave() {
        LocalCheckinout vo = (LocalCheckinout) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            getTxtDescricao().requestFocus();
            return false;
        }
        retValue = pnlEndereco.isValidBeforeSave();
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    /**
     * Handles events from the calculate button only; events from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcularPosicao)) {
            calcularPosicao();
        }
    }

    /**
     * Runs only when the address panel validates. It loads the GOOGLE_API third-party
     * configuration (getOrThrow fails when it is absent) and extracts the Maps API key from it. It
     * builds a GoogleAddress from street, number, neighborhood, city description and state
     * abbreviation. The lookup goes through the HTTP navigation proxy.
     */
    private void calcularPosicao() {
        if (pnlEndereco.isValidBeforeSave()) {
            try {
                Endereco end = (Endereco) pnlEndereco.getCurrentObject();
                ConfigServicosTerceiros configServicosTerceiros = getBean(ServiceConfigServicosTerceirosImpl.class).getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
                String api = getBean(HelperConfigServicosTerceiros.class).build(configServicosTerceiros).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());
                GoogleGeographicPosition pos = ToolGoogleLocations.getGeographicPosition(api,
                        new GoogleAddress(end.getLogradouro(), end.getNumero(), end.getBairro(), end.getCidade().getDescricao(), end.getCidade().getUf().getSigla()),
                        CompProxy
                                .getProxyNet(StaticObjects.getProxy(EnumConstTipoProxy.NAVEGACAO_HTTP))
                );

                // The coordinates are written only after the lookup returns. Any exception, such
                // as missing configuration, a null city or a failed request, jumps to the catch
                // and leaves the previous latitude and longitude in place.
                txtLatitude.setDouble(pos.getLongLat().getLatitude());
                txtLongitude.setDouble(pos.getLongLat().getLongitude());

            } catch (Exception ex) {
                // The error is logged, then shown to the user with the exception message appended
                // so they can see why the address was rejected.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os dados. Verifique se o endereço é válido: " + ex.getMessage());
            }
        }
    }

    /**
     * The superclass clears the widgets, but dataAtualizacao is not a widget and must be reset
     * here as well.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Fills the address panel and both coordinate fields directly from a caller's values; note the
     * parameter order is longitude before latitude. currentObject is not changed, so
     * screenToCurrentObject is still needed to capture these values in a record.
     */
    public void usarEndereco(Endereco endereco, Double longitude, Double latitude) {
        pnlEndereco.setCurrentObject(endereco);
        pnlEndereco.callCurrentObjectToScreen();
        txtLongitude.setDouble(longitude);
        txtLatitude.setDouble(latitude);
    }
}
