/*
 * Swing panel for a BI opened from the menu. The constructor puts a single label at the top of a
 * BorderLayout. afterShow keeps the BI and writes its text form into that label, so the label
 * stays blank until afterShow runs.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The tab of a BI opened from the menu.
 */
public class BIPlayBuildOpenUserPanel2Frame extends JPanel {

    private final JLabel lblBI = new JLabel();
    private BusinessIntelligenceTemp businessIntelligence;

    public BIPlayBuildOpenUserPanel2Frame() {
        setLayout(new BorderLayout());
        add(lblBI, BorderLayout.NORTH);
    }

    public void afterShow(BusinessIntelligenceTemp businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
        // String.valueOf shows the word null for a null BI instead of throwing.
        lblBI.setText(String.valueOf(businessIntelligence));
    }
}
