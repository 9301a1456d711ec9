// Stand-in for the Bukkit server API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command
{
	private CommandExecutor executor;
	
	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}
	
	@Override
	public boolean execute(CommandSender sender, String label, String[] args)
	{
		// Unlike Bukkit, this runs even for a disabled plug-in and ignores a false result.
		return executor.onCommand(sender, this, label, args);
	}
}
